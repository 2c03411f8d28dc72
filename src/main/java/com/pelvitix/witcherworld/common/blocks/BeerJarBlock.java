/*
 * Defines the placed beer jar as a plain block whose only behaviour beyond its codec is one fixed,
 * small outline shape used for every state.
 */
package com.pelvitix.witcherworld.common.blocks;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The placed beer jar (placed by BeerJarItem); a small jar standing on the block below.
 */
public class BeerJarBlock extends Block {
    public static final MapCodec<BeerJarBlock> CODEC = simpleCodec(BeerJarBlock::new);
    /**
     * Block.box takes pixel coordinates from 0 to 16: this is a 6 by 6 footprint centred in the
     * block (x and z from 5 to 11) and 8 pixels tall, half a block; getShape returns it whatever
     * the state.
     */
    private static final VoxelShape SHAPE = Block.box(5.0D, 0.0D, 5.0D, 11.0D, 8.0D, 11.0D);

    public BeerJarBlock(Properties properties) {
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
}
