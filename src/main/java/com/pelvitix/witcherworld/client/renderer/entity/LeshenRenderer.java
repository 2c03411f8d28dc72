/*
 * Renders the leshen entity with AzureLib from a fixed model and the leshen_1 texture. It uses a
 * translucent render type, a uniform scale of 1.66 and a maximum death rotation of zero.
 */
package com.pelvitix.witcherworld.client.renderer.entity;

import com.pelvitix.witcherworld.common.entity.mobs.leshen.LeshenEntity;
import com.pelvitix.witcherworld.common.entity.mobs.leshen.LeshenEntityAnimator;

import mod.azure.azurelib.common.render.entity.AzEntityRenderer;
import mod.azure.azurelib.common.render.entity.AzEntityRendererConfig;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class LeshenRenderer extends AzEntityRenderer<LeshenEntity> {

    private static final ResourceLocation GEO = ResourceLocation.fromNamespaceAndPath("witcherworld", "geo/entity/leshen.geo.json");

    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/leshen/leshen_1.png");

    /**
     * With scale 1.66, a model 2 blocks tall draws about 3.32 blocks tall. Setting the maximum
     * death rotation to 0 keeps the body from being tipped sideways while it dies.
     */
    public LeshenRenderer(EntityRendererProvider.Context context) {
        super(AzEntityRendererConfig.builder(GEO, TEX)
                .setAnimatorProvider(LeshenEntityAnimator::new)
                .setRenderType(RenderType.entityTranslucent(TEX))
                .setScale(1.66f)
                .setDeathMaxRotation(0.0f)
                .build(), context);
    }

}
