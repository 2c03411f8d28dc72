/*
 * Defines a one-pixel-thick floor layer that may exist only above water: canSurvive tests the
 * fluid in the block below, and updateShape turns the block into air when a neighbour update finds
 * that test failing.
 */
package com.pelvitix.witcherworld.common.blocks;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Swamp water surface: a thin layer lying on water, like a lily pad. It breaks when the water
 * below is gone. Not final, because BlockRegistry tests suppliers against it with instanceof.
 */
public class WaterCarpet extends Block {
    public static final MapCodec<WaterCarpet> CODEC = simpleCodec(WaterCarpet::new);
    /**
     * Full 16x16 footprint, 1 pixel tall, so it lies flat on the water surface.
     */
    private static final VoxelShape SHAPE = Block.box(0.0D, 0.0D, 0.0D, 16.0D, 1.0D, 16.0D);

    public WaterCarpet(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Compares against Fluids.WATER, the source fluid, so flowing water below does not count,
        // while a waterlogged block below does.
        return level.getFluidState(pos.below()).getType() == Fluids.WATER;
    }

    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Runs on every neighbour change, so the carpet vanishes as soon as the water below drains
        // or is replaced.
        return !state.canSurvive(level, pos) ? Blocks.AIR.defaultBlockState() : super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }
}
