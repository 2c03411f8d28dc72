/*
 * Renders the hanged body block as an item through AzureLib, using one fixed geometry and one
 * fixed texture.
 */
package com.pelvitix.witcherworld.client.renderer.item;

import mod.azure.azurelib.common.render.item.AzItemRenderer;
import mod.azure.azurelib.common.render.item.AzItemRendererConfig;

import net.minecraft.resources.ResourceLocation;

public class HangedBodyItemRenderer extends AzItemRenderer {
    private static final ResourceLocation GEO = ResourceLocation.fromNamespaceAndPath("witcherworld", "geo/block/hanged_body.geo.json");
    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/models/humans/hanged/1.png");
    public HangedBodyItemRenderer() {
        // Keeps the builder's default offset setting, unlike the other block item renderers in
        // this package.
        super(AzItemRendererConfig.builder(GEO, TEX).build());
    }
}
