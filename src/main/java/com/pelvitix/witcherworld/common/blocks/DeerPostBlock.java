/*
 * Builds the two-block deer post from two classes. DeerPostBlock is the lower half: it carries the
 * animated block entity and needs a sturdy top face beneath it, and its block entity ticks only on
 * the server. The nested DeerBlockComponent is the invisible upper half and can only stand
 * directly on a deer post. It rechecks that support whenever the block beneath it changes and
 * turns into air once the deer post is gone. The lower half does not override updateShape, so this
 * class itself does not act on a lost support.
 */
package com.pelvitix.witcherworld.common.blocks;

import com.pelvitix.witcherworld.common.blocks.entity.deerpost.DeerPostBlockEntity;
import com.pelvitix.witcherworld.core.registry.BlockEntityRegistry;
import com.pelvitix.witcherworld.core.registry.BlockRegistry;
import com.mojang.serialization.MapCodec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Lower half of the two-block deer post, drawn by its animated block entity. The block entity's
 * tick breaks both halves once the ground below is gone. Not final: BlockRegistry tests suppliers
 * against it with instanceof.
 */
public class DeerPostBlock extends BaseEntityBlock {
    public static final MapCodec<DeerPostBlock> CODEC = simpleCodec(DeerPostBlock::new);

    public DeerPostBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new DeerPostBlockEntity(pos, state);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // No baked block model is drawn; everything visible comes from the block entity renderer.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos below = pos.below();
        // The block below must offer a full sturdy face upwards; a bottom slab, whose top face is
        // not full height, does not qualify.
        return level.getBlockState(below).isFaceSturdy(level, below, Direction.UP);
    }

    @Override
    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Clients get no ticker, so DeerPostBlockEntity.tick runs only in server levels;
        // createTickerHelper also gives null when type is not the registered deer post type.
        return level.isClientSide ? null : createTickerHelper(type, BlockEntityRegistry.DEER_POST.get(), DeerPostBlockEntity::tick);
    }

    /**
     * Upper half of the post. It has no model of its own and goes away when the lower half does.
     */
    public static class DeerBlockComponent extends Block {
        public static final MapCodec<DeerBlockComponent> CODEC = simpleCodec(DeerBlockComponent::new);

        public DeerBlockComponent(Properties properties) {
            super(properties);
        }

        @Override
        protected MapCodec<? extends Block> codec() {
            return CODEC;
        }

        @Override
        protected RenderShape getRenderShape(BlockState state) {
            return RenderShape.INVISIBLE;
        }

        @Override
        protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
            // Only the registered deer post directly below counts; any other block there, air
            // included, fails.
            return level.getBlockState(pos.below()).is(BlockRegistry.DEER_POST.get());
        }

        @Override
        protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
            // Only a change on the block below is checked; updates from the other sides go through
            // the default handling, and returning air removes this upper half.
            return direction == Direction.DOWN && !state.canSurvive(level, pos) ? Blocks.AIR.defaultBlockState() : super.updateShape(state, direction, neighborState, level, pos, neighborPos);
        }
    }
}
