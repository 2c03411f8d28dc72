/*
 * Draws the kick button by hand instead of with the vanilla sprite: a filled box with a centred
 * "x", red when active and grey when not.
 */
package com.pelvitix.witcherworld.client.gui.party;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * Small square "kick from party" button: a dark box with a red cross, lighter while hovered.
 */
public class KickButton extends Button {

    public KickButton(int pX, int pY, int pWidth, int pHeight, Component pMessage, OnPress pOnPress) {
        super(pX, pY, pWidth, pHeight, pMessage, pOnPress, DEFAULT_NARRATION);
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        int background = this.isHoveredOrFocused() ? 0xFF555555 : 0xFF2B2B2B;
        guiGraphics.fill(this.getX(), this.getY(), this.getX() + this.width, this.getY() + this.height, background);
        // Treats the text as 8 pixels tall for vertical centring; a 12-pixel button places it 2
        // pixels down.
        guiGraphics.drawCenteredString(Minecraft.getInstance().font, "x", this.getX() + this.width / 2, this.getY() + (this.height - 8) / 2, this.active ? 0xFFFF5555 : 0xFF808080);
    }
}
