/*
 * Backs the bounty board screen as a menu with no slots of its own. The buffer constructor reads a
 * block position and keeps the block entity found there, in the player's level, in tile for the
 * screen to use. Clicks go to the default menu handling except for one slot id tied to the
 * selected hotbar index.
 */
package com.pelvitix.witcherworld.client.gui.container;

import com.pelvitix.witcherworld.common.blocks.entity.BountyBoardEntity;
import com.pelvitix.witcherworld.core.registry.ContainerRegistry;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

public class ContainerBountyBoard extends AbstractContainerMenu {

    public BountyBoardEntity tile;

    /**
     * tile stays null when the menu is built through this constructor alone.
     */
    public ContainerBountyBoard(int id, Container items, Inventory playerInventory) {
        super((MenuType) ContainerRegistry.BOUNTY_BOARD_CONTAINER.get(),id);
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    public ContainerBountyBoard(int i, Inventory playerInventory, FriendlyByteBuf pb) {
        this(i, null, playerInventory);
        // The cast throws ClassCastException if another kind of block entity sits at that
        // position.
        this.tile = (BountyBoardEntity) playerInventory.player.level().getBlockEntity(pb.readBlockPos());
    }

    @Override
    public void clicked(int slotId, int mouseButton, ClickType clickType, Player player) {
        // Ignore clicks on the slot matching the selected hotbar item
        int slot = player.getInventory().selected+1;
        // Example: with hotbar index 3 selected, slot id 4 is dropped and every other id reaches
        // the parent handler.
        if(slot!=slotId)
            super.clicked(slotId, mouseButton, clickType,player);
    }

    @Override
    public void removed(Player playerIn) {
        super.removed(playerIn);
    }

    public ItemStack quickMoveStack(Player player, int index) {
        return null;
    }
}
