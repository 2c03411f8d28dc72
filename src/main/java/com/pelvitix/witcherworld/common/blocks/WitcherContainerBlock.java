package com.pelvitix.witcherworld.common.blocks;

import com.pelvitix.witcherworld.common.blocks.entity.WitcherContainerBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Storage block whose block entity is a {@link WitcherContainerBlockEntity}: using it opens the inventory,
 * and the contents drop when the block goes.
 */
public abstract class WitcherContainerBlock extends BaseEntityBlock {

    protected WitcherContainerBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The client only reports success so the hand swings; the menu is opened on the server
        // alone.
        if (level.isClientSide) {
            return InteractionResult.SUCCESS;
        }
        // A missing or foreign block entity opens nothing, yet the use still counts as consumed.
        if (level.getBlockEntity(pos) instanceof WitcherContainerBlockEntity container) {
            player.openMenu(container);
        }
        return InteractionResult.CONSUME;
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // The contents drop when the block goes; the block itself follows its loot table.
        Containers.dropContentsOnDestroy(state, newState, level, pos);
        // Must run after the drop, since it removes the block entity the drop reads from. Vanilla
        // drops only when the block type changes, so a state change of the same block keeps the
        // contents.
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
