package com.pelvitix.witcherworld.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Slot-less screen over a container menu: the subclass lays out its own widgets in an
 * imageWidth x imageHeight panel, and closing the screen closes the menu on the server.
 */
public class WitcherScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected final T menu;
    /**
     * Default panel size; subclasses change these before laying out widgets.
     */
    protected int imageWidth = 176;
    protected int imageHeight = 166;

    public WitcherScreen(T menu, Component title) {
        super(title);
        this.menu = menu;
    }

    @Override
    public T getMenu() {
        return this.menu;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void onClose() {
        // minecraft is null before init and player is null outside a world; closeContainer ends
        // the menu on the server.
        if (this.minecraft != null && this.minecraft.player != null) {
            this.minecraft.player.closeContainer();
        }
        super.onClose();
    }

    /**
     * Draws the translucent 16x16 highlight over a slot at x, y, at the given depth.
     */
    public static void renderSlotHighlight(GuiGraphics guiGraphics, int x, int y, int blitOffset, int color) {
        guiGraphics.pose().pushPose();
        // The z offset draws the highlight above whatever sits at lower depth; push and pop keep
        // it to this box.
        guiGraphics.pose().translate(0.0F, 0.0F, (float) blitOffset);
        // The same colour at both ends gives a flat box.
        guiGraphics.fillGradient(x, y, x + 16, y + 16, color, color);
        guiGraphics.pose().popPose();
    }
}
