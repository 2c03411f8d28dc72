package com.pelvitix.witcherworld.common.blocks.entity;

import com.pelvitix.witcherworld.core.registry.BlockEntityRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.level.block.state.BlockState;

/**
 * 27-slot barrel storage with the generic three-row chest menu; an optional loot table is rolled
 * when it is first opened.
 */
public class WitcherBarrelBlockEntity extends WitcherContainerBlockEntity {
    public WitcherBarrelBlockEntity(BlockPos pos, BlockState state) {
        // ChestMenu.threeRows needs at least 27 slots (3 rows of 9), and vanilla throws when the
        // container is smaller.
        super(BlockEntityRegistry.BARREL.get(), pos, state, 27);
    }

    @Override
    protected Component getDefaultName() {
        // Uses the vanilla barrel's translation key, so the title matches the vanilla barrel.
        return Component.translatable("container.barrel");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        return ChestMenu.threeRows(containerId, inventory, this);
    }
}
