/*
 * Renderer for the Aracha mob that hands geometry, texture and animation to AzureLib's entity
 * renderer.
 */
package com.pelvitix.witcherworld.client.renderer.entity;

import com.pelvitix.witcherworld.common.entity.mobs.aracha.ArachaEntity;
import com.pelvitix.witcherworld.common.entity.mobs.aracha.ArachaEntityAnimator;

import mod.azure.azurelib.common.render.entity.AzEntityRenderer;
import mod.azure.azurelib.common.render.entity.AzEntityRendererConfig;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Aracha renderer: the AzureLib model animated by ArachaEntityAnimator.
 */
public class ArachaRenderer extends AzEntityRenderer<ArachaEntity> {

    /**
     * AzureLib geometry file for the mob's bones and cubes.
     */
    private static final ResourceLocation GEO = ResourceLocation.fromNamespaceAndPath("witcherworld", "geo/entity/aracha.geo.json");

    /**
     * Single texture used for every Aracha.
     */
    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/aracha.png");

    public ArachaRenderer(EntityRendererProvider.Context context) {
        // The animator provider is a constructor reference, so the renderer can create animators
        // as it needs them.
        super(AzEntityRendererConfig.builder(GEO, TEX)
                .setAnimatorProvider(ArachaEntityAnimator::new)
                .build(), context);
    }
}
