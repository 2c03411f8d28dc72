/*
 * Draws a bestiary list button from three sprites chosen by the button's state, then draws its
 * label on top.
 */
package com.pelvitix.witcherworld.client.gui.bestiary;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Bestiary list button drawn with the bestiary button sprites and a centred label.
 */
public class BestiaryButton extends Button {

    /**
     * WidgetSprites picks the disabled sprite when the button is inactive, the highlighted one
     * when it is active and hovered or focused, and the normal one otherwise.
     */
    protected static final WidgetSprites SPRITES = new WidgetSprites(ResourceLocation.fromNamespaceAndPath("witcherworld", "widget/bestiary/button"), ResourceLocation.fromNamespaceAndPath("witcherworld", "widget/bestiary/button_disabled"), ResourceLocation.fromNamespaceAndPath("witcherworld", "widget/bestiary/button_highlighted"));

    public BestiaryButton(int pX, int pY, int pWidth, int pHeight, Component pMessage, OnPress pOnPress) {
        super(pX, pY, pWidth, pHeight, pMessage, pOnPress, DEFAULT_NARRATION);
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        Minecraft minecraft = Minecraft.getInstance();
        // The widget's alpha tints the sprite so that fading buttons fade. The colour is reset to
        // opaque after the blit so that the label and later draws are not tinted.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, this.alpha);
        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();
        guiGraphics.blitSprite(SPRITES.get(this.active, this.isHoveredOrFocused()), this.getX(), this.getY(), this.getWidth(), this.getHeight());
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        this.renderString(guiGraphics, minecraft.font, 0);
    }
}
