/*
 * Renders the wolf with one fixed model and texture, animated by WolfEntityAnimator.
 */
package com.pelvitix.witcherworld.client.renderer.entity;

import com.pelvitix.witcherworld.common.entity.mobs.wolf.WolfEntity;
import com.pelvitix.witcherworld.common.entity.mobs.wolf.WolfEntityAnimator;

import mod.azure.azurelib.common.render.entity.AzEntityRenderer;
import mod.azure.azurelib.common.render.entity.AzEntityRendererConfig;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class WolfRenderer extends AzEntityRenderer<WolfEntity> {

    private static final ResourceLocation GEO = ResourceLocation.fromNamespaceAndPath("witcherworld",
            "geo/entity/wolf.geo.json");
    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("witcherworld",
            "textures/entity/wolf.png");

    public WolfRenderer(EntityRendererProvider.Context context) {
        super(AzEntityRendererConfig
                .builder(GEO, TEX)
                .setAnimatorProvider(WolfEntityAnimator::new)
                .setRenderType(RenderType.entityTranslucent(TEX))
                .build(), context);
    }

}
