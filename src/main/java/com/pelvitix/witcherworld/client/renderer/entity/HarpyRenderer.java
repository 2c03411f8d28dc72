/*
 * Renders the harpy entity with AzureLib from a fixed model and texture, animated by
 * HarpyEntityAnimator and drawn with a translucent render type bound to that texture.
 */
package com.pelvitix.witcherworld.client.renderer.entity;

import com.pelvitix.witcherworld.common.entity.mobs.harpy.HarpyEntity;
import com.pelvitix.witcherworld.common.entity.mobs.harpy.HarpyEntityAnimator;

import mod.azure.azurelib.common.render.entity.AzEntityRenderer;
import mod.azure.azurelib.common.render.entity.AzEntityRendererConfig;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class HarpyRenderer extends AzEntityRenderer<HarpyEntity> {

    private static final ResourceLocation GEO = ResourceLocation.fromNamespaceAndPath("witcherworld", "geo/entity/harpy.geo.json");

    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/harpy.png");

    /**
     * setScale(0.8F) shrinks the model uniformly to 80 percent of its geometry size, so a model 2
     * blocks tall draws 1.6 blocks tall. The render type is built once and shared by every harpy.
     */
    public HarpyRenderer(EntityRendererProvider.Context context) {
        super(AzEntityRendererConfig.builder(GEO, TEX)
                .setAnimatorProvider(HarpyEntityAnimator::new)
                .setScale(0.8F)
                .setRenderType(RenderType.entityTranslucent(TEX))
                .build(), context);
    }
}
