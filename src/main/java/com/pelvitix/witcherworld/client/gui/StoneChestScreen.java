/*
 * Chest screen that draws a custom stone texture sized to the menu's row count and leaves slot
 * layout and behaviour to ContainerScreen.
 */
package com.pelvitix.witcherworld.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;

public class StoneChestScreen extends ContainerScreen {
    
    
    private static final ResourceLocation CONTAINER_BACKGROUND = ResourceLocation.fromNamespaceAndPath("witcherworld","textures/gui/stone_chest.png");

    private final int containerRows;

    public StoneChestScreen(ChestMenu menu, Inventory inventory, Component desc) {
        super(menu, inventory, desc);
        
        int textureWidth = 222;
        int textureHeight = 114;
        this.containerRows = menu.getRowCount();
        // Each row adds 18 pixels: 3 rows give 114 + 54 = 168, and the inventory label then sits
        // at 74.
        this.imageHeight = textureHeight + this.containerRows * 18;
        this.inventoryLabelY = this.imageHeight - 94;
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        // The top strip is 17 pixels plus the rows, e.g. 71 for 3 rows, and the 96-pixel inventory
        // strip taken from v 126 is drawn right below it.
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;
        
        // Render the top part of the GUI
        guiGraphics.blit(CONTAINER_BACKGROUND, x, y, 0, 0, this.imageWidth, containerRows * 18 + 17);
        
        // Render the bottom part (player inventory area)
        guiGraphics.blit(CONTAINER_BACKGROUND, x, y + containerRows * 18 + 17, 0, 126, this.imageWidth, 96);
    }


}
