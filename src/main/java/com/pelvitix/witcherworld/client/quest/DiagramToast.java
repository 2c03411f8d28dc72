/*
 * Shows a toast when a crafting diagram is learned, looked up by its id in WitcherRecipesRegistry.
 * For the first 1500 ms it shows a translated heading that fades out. After that it shows the
 * recipe item's name, scaled to fit, and its icon, both fading in. The toast hides once 5000 ms
 * times the notification display time multiplier has passed, or at once when the id is blank or
 * not registered.
 */
package com.pelvitix.witcherworld.client.quest;

import com.pelvitix.witcherworld.core.registry.WitcherRecipesRegistry;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class DiagramToast implements Toast {
    private static final ResourceLocation BACKGROUND_SPRITE = ResourceLocation.fromNamespaceAndPath("witcherworld", "toast/quest");


    public static final int DISPLAY_TIME = 5000;
    private final String diagram;
    private boolean playedSound;

    public DiagramToast(String recipeItem) {
        this.diagram = recipeItem;
    }

    @Override
    public Visibility render(GuiGraphics guiGraphics, ToastComponent toastComponent, long timeSinceLastVisible) {
        guiGraphics.blitSprite(BACKGROUND_SPRITE, 0, 0, this.width(), this.height());
        if(!diagram.isBlank() && WitcherRecipesRegistry.getById(diagram).isPresent()){
            WitcherRecipesRegistry recipe = WitcherRecipesRegistry.getById(diagram).get();
            int i = 0;
            if (timeSinceLastVisible < 1500L) {
                // Fade-out alpha in the top byte: full until 1200 ms, then falling to zero at
                // 1500; at 1350 ms the factor is 150 / 300 = 0.5, giving 127.
                int j = Mth.floor(Mth.clamp((float)(1500L - timeSinceLastVisible) / 300.0F, 0.0F, 1.0F) * 255.0F) << 24 | 67108864;
                guiGraphics.drawString(toastComponent.getMinecraft().font, Component.translatable("ui.toast.witcherworld.diagram_learned"), 12, 11, i | j, false);
            } else {
                int k1 = Mth.floor(Mth.clamp((float)(timeSinceLastVisible - 1500L) / 300.0F, 0.0F, 1.0F) * 252.0F) << 24 | 67108864;
                guiGraphics.pose().pushPose();
                int maxWidth = 125;
                int wordWidth = toastComponent.getMinecraft().font.width(recipe.getItem().getHoverName().getVisualOrderText());
                // Names wider than 125 pixels are shrunk to fit; a 250-pixel name gets scale 0.5
                // and is drawn 125 pixels wide.
                float scaleFactor = wordWidth > maxWidth ? (float) maxWidth / wordWidth : 1;

                // Centres the scaled name on width() / 2 + 11, to the right of the icon.
                guiGraphics.pose().translate((this.width() / 2 + 11 - (wordWidth * scaleFactor) / 2), this.height() / 2 - 4, 0.0F);
                guiGraphics.pose().scale(scaleFactor, scaleFactor, 1);
                guiGraphics.drawString(toastComponent.getMinecraft().font, recipe.getItem().getHoverName().copy().withStyle(ChatFormatting.BLACK).withStyle(ChatFormatting.UNDERLINE), 0, 0, i | k1, false);
                guiGraphics.pose().popPose();
                if (!this.playedSound && timeSinceLastVisible > 0L) {
                    this.playedSound = true;
                }

                float alpha = Mth.clamp((float)(timeSinceLastVisible - 1500L) / 300.0F, 0.0F, 1.0F);
                guiGraphics.pose().pushPose();
                // The icon fades in on the same 300 ms ramp as the name; the shader colour is
                // reset to opaque white afterwards so later drawing is not tinted.
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);
                guiGraphics.renderFakeItem(recipe.getItem(), 8, 8);
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
                guiGraphics.pose().popPose();
            }
            return (double)timeSinceLastVisible >= 5000.0 * toastComponent.getNotificationDisplayTimeMultiplier() ? Visibility.HIDE : Visibility.SHOW;
        }
        return Visibility.HIDE;
    }
}
