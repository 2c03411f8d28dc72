/*
 * Block entity for the deer post whose only job is a tick check that tears the post down once its
 * block state can no longer survive where it stands.
 */
package com.pelvitix.witcherworld.common.blocks.entity.deerpost;

import com.pelvitix.witcherworld.core.registry.BlockEntityRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class DeerPostBlockEntity extends BlockEntity {


    public DeerPostBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(BlockEntityRegistry.DEER_POST.get(), pPos, pBlockState);
    }

    public static void tick(Level pLevel, BlockPos pPos, BlockState pState, DeerPostBlockEntity pBlockEntity) {
        if(!pState.canSurvive(pLevel, pPos)){
            // The block above goes first, then this one; both calls pass true so each drops its
            // items.
            pLevel.destroyBlock(pPos.above(), true);
            pLevel.destroyBlock(pPos, true);
        }
    }


}
