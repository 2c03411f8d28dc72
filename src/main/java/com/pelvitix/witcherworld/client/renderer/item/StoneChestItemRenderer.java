/*
 * Renders the stone chest block as an item through AzureLib from fixed geometry and texture
 * resources, with the new-offset option turned off.
 */
package com.pelvitix.witcherworld.client.renderer.item;

import mod.azure.azurelib.common.render.item.AzItemRenderer;
import mod.azure.azurelib.common.render.item.AzItemRendererConfig;

import net.minecraft.resources.ResourceLocation;

public class StoneChestItemRenderer extends AzItemRenderer {
    /**
     * Uses the closed chest geometry, so the item form is drawn with its lid shut.
     */
    private static final ResourceLocation GEO = ResourceLocation.fromNamespaceAndPath("witcherworld", "geo/block/close_stone_chest.geo.json");
    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/block/stone_chest.png");
    public StoneChestItemRenderer() {
        super(AzItemRendererConfig.builder(GEO, TEX).useNewOffset(false).build());
    }
}
