/*
 * Draws the Yrden glyph model with ModelEntityRenderer, flat on the ground and unturned.
 */
package com.pelvitix.witcherworld.client.renderer;

import com.pelvitix.witcherworld.client.model.YrdenModel;
import com.pelvitix.witcherworld.common.entity.YrdenEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the Yrden glyph on the ground under the entity.
 */
public class YrdenRenderer extends ModelEntityRenderer<YrdenEntity> {

    public YrdenRenderer(EntityRendererProvider.Context context) {
        super(context, new YrdenModel(context.bakeLayer(YrdenModel.LAYER_LOCATION)),
                ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/yrden.png"));
    }
}
