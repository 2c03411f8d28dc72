/*
 * Draws a stack's remaining potion or oil uses as a number at the lower right of an item slot. It
 * hooks the head of renderItemDecorations, so this text is drawn before the vanilla count and
 * durability decorations. It works through GuiGraphics's own pose stack and drawString, which are
 * reached via shadow members.
 */
package com.pelvitix.witcherworld.core.mixin.client;

import com.pelvitix.witcherworld.common.datacomponents.OilData;
import com.pelvitix.witcherworld.common.datacomponents.PotionData;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.client.extensions.IGuiGraphicsExtension;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@OnlyIn(Dist.CLIENT)
@Mixin(GuiGraphics.class)
public abstract class GuiGraphicsMixin implements IGuiGraphicsExtension {

    /**
     * Bound to GuiGraphics's own pose stack, so any transform pushed here affects the real render
     * state.
     */
    @Shadow
    PoseStack pose;

    /**
     * Resolves to GuiGraphics's existing drawString; the mixin declares it only so that it can be
     * called.
     */
    @Shadow
    abstract int drawString(Font font, @Nullable String text, int x, int y, int color, boolean dropShadow);


    @Inject(method = "renderItemDecorations(Lnet/minecraft/client/gui/Font;Lnet/minecraft/world/item/ItemStack;IILjava/lang/String;)V",
            at = @At("HEAD"))
    public void renderItemDecorations(Font font, ItemStack stack, int xOffset, int yOffset, @Nullable String text, CallbackInfo info) {

        // Potion data is checked first, so a stack that carries both components shows only its
        // potion uses.
        if (stack.has(DataComponentRegistry.POTION_DATA)) {
            PotionData data = stack.get(DataComponentRegistry.POTION_DATA);
            if (!stack.isEmpty()) {
                // Push and pop are paired so that the z translation below does not leak into later
                // drawing.
                this.pose.pushPose();

                String s = String.valueOf(data.uses());

                // Raising z by 200 draws the number in front of the item model rendered in the
                // slot.
                this.pose.translate(0.0F, 0.0F, 200.0F);

                // The text is right-aligned so that it ends at xOffset + 17 and sits at yOffset +
                // 9. For example, a 6-pixel-wide string at offset (0, 0) starts at x 11.
                drawString(font, s, xOffset + 19 - 2 - font.width(s), yOffset + 6 + 3, 16777215, true);
                this.pose.popPose();
            }
        } else if (stack.has(DataComponentRegistry.OIL_DATA)) {
            OilData data = stack.get(DataComponentRegistry.OIL_DATA);
            if (!stack.isEmpty()) {
                this.pose.pushPose();

                String s = String.valueOf(data.uses());

                this.pose.translate(0.0F, 0.0F, 200.0F);

                drawString(font, s, xOffset + 19 - 2 - font.width(s), yOffset + 6 + 3, 16777215, true);
                this.pose.popPose();
            }
        }
    }
}
