/*
 * Renders witcher swords as items. The model is resolved from the sword item, and the texture from
 * the item together with the stack itself.
 */
package com.pelvitix.witcherworld.client.renderer.item;

import com.pelvitix.witcherworld.common.item.sword.witcher.WitcherSword;

import java.util.function.Function;

import mod.azure.azurelib.common.render.item.AzItemRenderer;
import mod.azure.azurelib.common.render.item.AzItemRendererConfig;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class WitcherSwordItemRenderer extends AzItemRenderer {
    public WitcherSwordItemRenderer() {
        // Both lambdas cast the stack's item to WitcherSword, so this renderer must only be bound
        // to WitcherSword items; any other item makes the cast throw ClassCastException.
        super(AzItemRendererConfig.builder(
                (Function<ItemStack, ResourceLocation>) itemStack -> ((WitcherSword)itemStack.getItem()).getSwordModel(),
                (Function<ItemStack, ResourceLocation>) itemStack -> ((WitcherSword)itemStack.getItem()).getSwordTexture(itemStack)
        ).useNewOffset(false).build());
    }

}
