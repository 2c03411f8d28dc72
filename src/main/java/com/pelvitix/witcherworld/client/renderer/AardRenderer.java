/*
 * Entity renderer for the Aard entity that draws no model; the base renderer adds only what
 * EntityRenderer draws by default.
 */
package com.pelvitix.witcherworld.client.renderer;

import com.pelvitix.witcherworld.common.entity.AardEntity;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws nothing: the Aard wave shows only through the particles the entity spawns.
 */
public class AardRenderer extends EntityRenderer<AardEntity> {

    public AardRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(AardEntity entity) {
        // EntityRenderer must name a texture; no model is drawn with this atlas.
        return TextureAtlas.LOCATION_BLOCKS;
    }
}
