/*
 * Draws the magma meteorite rock with ModelEntityRenderer, unturned.
 */
package com.pelvitix.witcherworld.client.renderer;

import com.pelvitix.witcherworld.client.model.MagmaMeteoriteModel;
import com.pelvitix.witcherworld.common.entity.MagmaMeteoriteEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the magma meteorite rock.
 */
public class RenderMagmaMeteorite extends ModelEntityRenderer<MagmaMeteoriteEntity> {

    public RenderMagmaMeteorite(EntityRendererProvider.Context context) {
        // The model is baked once per renderer from the meteorite layer and paired with its
        // texture.
        super(context, new MagmaMeteoriteModel(context.bakeLayer(MagmaMeteoriteModel.LAYER_LOCATION)),
                ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/magma_meteorite.png"));
    }
}
