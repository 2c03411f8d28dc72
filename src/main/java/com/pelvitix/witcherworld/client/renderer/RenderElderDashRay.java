package com.pelvitix.witcherworld.client.renderer;

import com.pelvitix.witcherworld.common.entity.ElderDashRay;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws nothing: the dash ray shows only through the particles the entity spawns.
 */
public class RenderElderDashRay extends EntityRenderer<ElderDashRay> {

    public RenderElderDashRay(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(ElderDashRay entity) {
        return TextureAtlas.LOCATION_BLOCKS;
    }
}
