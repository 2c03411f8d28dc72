/*
 * Supplies the item-form renderer for the deer post block through AzureLib. It draws one fixed
 * block geometry with one fixed texture.
 */
package com.pelvitix.witcherworld.client.renderer.item;

import mod.azure.azurelib.common.render.item.AzItemRenderer;
import mod.azure.azurelib.common.render.item.AzItemRendererConfig;

import net.minecraft.resources.ResourceLocation;

public class DeerPostlItemRenderer extends AzItemRenderer {
    private static final ResourceLocation GEO = ResourceLocation.fromNamespaceAndPath("witcherworld", "geo/block/deer_post.geo.json");
    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/block/deer_post.png");
    public DeerPostlItemRenderer() {
        // Turns the config's new-offset option off, as the stone chest and sword renderers also
        // do.
        super(AzItemRendererConfig.builder(GEO, TEX).useNewOffset(false).build());
    }
}
