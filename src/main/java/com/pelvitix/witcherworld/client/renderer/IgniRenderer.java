/*
 * Entity renderer for the Igni entity that draws no model of its own.
 */
package com.pelvitix.witcherworld.client.renderer;

import com.pelvitix.witcherworld.common.entity.IgniEntity;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws nothing: the Igni stream shows only through the particles the entity spawns.
 */
public class IgniRenderer extends EntityRenderer<IgniEntity> {

    public IgniRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(IgniEntity entity) {
        // EntityRenderer must name a texture; no model is drawn with this atlas.
        return TextureAtlas.LOCATION_BLOCKS;
    }
}
