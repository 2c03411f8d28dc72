/*
 * Base for fixed-size storage block entities. The slot list is created at the size given by the
 * subclass and rebuilt at that size on load. Saving writes either the loot table reference or the
 * items, never both, and loading reads them back in the same order.
 */
package com.pelvitix.witcherworld.common.blocks.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Storage block entity with a fixed number of slots; the items are saved unless a loot table is set,
 * which is rolled when it is first opened.
 */
public abstract class WitcherContainerBlockEntity extends RandomizableContainerBlockEntity {
    /**
     * Fixed per instance; the item list is always rebuilt to this length.
     */
    private final int size;
    private NonNullList<ItemStack> items;

    protected WitcherContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int size) {
        super(type, pos, state);
        this.size = size;
        // Every slot starts as ItemStack.EMPTY, never null, as NonNullList requires.
        this.items = NonNullList.withSize(size, ItemStack.EMPTY);
    }

    @Override
    public int getContainerSize() {
        return this.size;
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return this.items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // trySaveLootTable writes the table and returns true while one is pending, so an unrolled
        // chest stores the table reference instead of its items.
        if (!this.trySaveLootTable(tag)) {
            ContainerHelper.saveAllItems(tag, this.items, registries);
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Cleared before reading so slots missing from the tag end up empty rather than keeping
        // earlier contents.
        this.items = NonNullList.withSize(this.getContainerSize(), ItemStack.EMPTY);
        // When the tag names a loot table, items are skipped; the table fills the slots later when
        // it is rolled.
        if (!this.tryLoadLootTable(tag)) {
            ContainerHelper.loadAllItems(tag, this.items, registries);
        }
    }
}
