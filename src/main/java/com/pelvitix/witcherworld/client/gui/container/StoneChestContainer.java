/*
 * Chest-style menu registered as the stone chest type. Both public int-id constructors back it
 * with a fresh 18-slot container laid out as 2 rows of 9. The other two constructors let callers
 * pick the menu type, the container and the row count.
 */
package com.pelvitix.witcherworld.client.gui.container;

import com.pelvitix.witcherworld.core.registry.ContainerRegistry;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;

public class StoneChestContainer extends ChestMenu {
    public StoneChestContainer(int id, Container items, Inventory playerInventory) {
        super((MenuType) ContainerRegistry.STONE_CHEST.get(), id, playerInventory, new SimpleContainer(18), 2);
    }

    private StoneChestContainer(MenuType<?> menuType, int containerId, Inventory playerInventory, int rows) {
        // Sizes the backing container at 9 slots per row, e.g. 3 rows gives 27 slots.
        this(menuType, containerId, playerInventory, new SimpleContainer(9 * rows), rows);
    }

    /**
     * ChestMenu expects the given container to hold at least rows * 9 slots.
     */
    public StoneChestContainer(MenuType<?> menuType, int containerId, Inventory playerInventory, Container container, int rows) {
        super(menuType, containerId, playerInventory, container, rows);
    }

    public StoneChestContainer(int i, Inventory inventory, FriendlyByteBuf friendlyByteBuf) {
        super((MenuType) ContainerRegistry.STONE_CHEST.get(), i, inventory, new SimpleContainer(18), 2);
    }
}
