package com.pelvitix.witcherworld.common.blocks.entity.stonechest;

import com.pelvitix.witcherworld.client.gui.container.StoneChestContainer;
import com.pelvitix.witcherworld.common.blocks.entity.WitcherContainerBlockEntity;
import com.pelvitix.witcherworld.core.registry.BlockEntityRegistry;
import com.pelvitix.witcherworld.core.registry.ContainerRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

/**
 * 18-slot loot chest; its loot table, if one is set, is rolled when it is first opened. isOpen is
 * read by the renderer every frame and follows the number of players looking inside.
 */
public class StoneChestBlockEntity extends WitcherContainerBlockEntity {
    /**
     * Block event id; triggerEvent handles only this id and passes every other id to super.
     */
    private static final int EVENT_OPENERS = 1;
    private int openCount;
    public boolean isOpen;

    public StoneChestBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityRegistry.STONE_CHEST.get(), pos, state, 18);
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.witcherworld.stone_chest");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        return new StoneChestContainer(ContainerRegistry.STONE_CHEST.get(), containerId, inventory, this, 2);
    }

    @Override
    public void startOpen(Player player) {
        // Spectators are not counted, and an entity already marked removed ignores both calls.
        if (!this.remove && !player.isSpectator()) {
            // Clamping first means a stray negative count still gives 1 for the first opener.
            this.openCount = Math.max(this.openCount, 0) + 1;
            this.signalOpenCount();
        }
    }

    @Override
    public void stopOpen(Player player) {
        if (!this.remove && !player.isSpectator()) {
            // Clamped at 0 so an extra close cannot push the count negative.
            this.openCount = Math.max(this.openCount - 1, 0);
            this.signalOpenCount();
        }
    }

    /**
     * The count travels to watching clients as a block event, as vanilla chests do.
     */
    private void signalOpenCount() {
        this.isOpen = this.openCount > 0;
        if (this.level != null) {
            // Outside a level only the local isOpen changes; no event reaches clients.
            this.level.blockEvent(this.worldPosition, this.getBlockState().getBlock(), EVENT_OPENERS, this.openCount);
        }
    }

    @Override
    public boolean triggerEvent(int id, int type) {
        if (id == EVENT_OPENERS) {
            // On clients the event's type value carries the count sent with blockEvent. Returning
            // true marks the event handled.
            this.openCount = type;
            this.isOpen = type > 0;
            return true;
        }
        return super.triggerEvent(id, type);
    }
}
