package com.pelvitix.witcherworld.common.item;

import com.pelvitix.witcherworld.core.registry.BlockRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Places the two-block deer post: the post itself and its upper component above it. Nothing is
 * placed when the block above is not free.
 */
public class DeerPostItem extends BlockItem {
    public DeerPostItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    protected boolean placeBlock(BlockPlaceContext context, BlockState state) {
        BlockPos above = context.getClickedPos().above();
        // The space above is checked before placing, so a blocked top never leaves a lone lower
        // post.
        if (!context.getLevel().getBlockState(above).canBeReplaced()) {
            return false;
        }
        if (!super.placeBlock(context, state)) {
            return false;
        }
        // The top part is set only after the post itself placed. UPDATE_ALL notifies neighbours
        // and clients.
        context.getLevel().setBlock(above, BlockRegistry.DEER_POST_COMPONENT.get().defaultBlockState(), Block.UPDATE_ALL);
        return true;
    }
}
