/*
 * Bush block with a fixed, narrower hitbox than a full cube; placement and survival rules come
 * unchanged from BushBlock.
 */
package com.pelvitix.witcherworld.common.blocks;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Herb bush with a cross model; its loot drops the matching herb ingredient.
 */
public class WitcherBushBlock extends BushBlock {
    public static final MapCodec<WitcherBushBlock> CODEC = simpleCodec(WitcherBushBlock::new);
    /**
     * Spans pixels 2 to 14 on X and Z and 0 to 13 on Y, giving a 12x13x12 box centred in the
     * block.
     */
    private static final VoxelShape SHAPE = Block.box(2.0D, 0.0D, 2.0D, 14.0D, 13.0D, 14.0D);

    public WitcherBushBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BushBlock> codec() {
        return CODEC;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
