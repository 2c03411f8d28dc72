/*
 * Entity renderer for the push entity that draws no model of its own.
 */
package com.pelvitix.witcherworld.client.renderer;

import com.pelvitix.witcherworld.common.entity.Push;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws nothing: the push shows only through the particles the entity spawns.
 */
public class RenderPush extends EntityRenderer<Push> {

    public RenderPush(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(Push entity) {
        // EntityRenderer must name a texture; no model is drawn with this atlas.
        return TextureAtlas.LOCATION_BLOCKS;
    }
}
