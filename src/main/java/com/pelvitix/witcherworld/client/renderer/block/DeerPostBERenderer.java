/*
 * Renders the deer post block entity through AzureLib. It uses one fixed geometry file and one
 * fixed texture, and its animation comes from a DeerPostBEAnimator supplied by the animator
 * provider given to the config builder.
 */
package com.pelvitix.witcherworld.client.renderer.block;

import com.pelvitix.witcherworld.common.blocks.entity.deerpost.DeerPostBEAnimator;
import com.pelvitix.witcherworld.common.blocks.entity.deerpost.DeerPostBlockEntity;

import mod.azure.azurelib.common.render.block.AzBlockEntityRenderer;
import mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig;

import net.minecraft.resources.ResourceLocation;

public class DeerPostBERenderer extends AzBlockEntityRenderer<DeerPostBlockEntity> {

    private static final ResourceLocation GEO = ResourceLocation.fromNamespaceAndPath("witcherworld", "geo/block/deer_post.geo.json");
    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/block/deer_post.png");

    public DeerPostBERenderer() {
        // The builder takes the static GEO and TEX locations, so every deer post uses the same
        // model and texture whatever its state.
        super(AzBlockEntityRendererConfig.builder(GEO, TEX)
                .setAnimatorProvider(DeerPostBEAnimator::new)
                .build()
        );
    }
}
