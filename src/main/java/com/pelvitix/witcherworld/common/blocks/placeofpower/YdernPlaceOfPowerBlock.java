/*
 * Ties the shared place-of-power behaviour to the Yrden sign: the codec always rebuilds this block
 * with PlaceType.YRDEN, and each placed block gets a YrdenPlaceOfPowerEntity to hold its recovery
 * timer.
 */
package com.pelvitix.witcherworld.common.blocks.placeofpower;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class YdernPlaceOfPowerBlock extends PlaceOfPowerBlock {
    /**
     * The codec never reads a type, so a decoded block is always YRDEN, whatever the constructor
     * was given.
     */
    public static final MapCodec<YdernPlaceOfPowerBlock> CODEC = simpleCodec(properties -> new YdernPlaceOfPowerBlock(properties, PlaceType.YRDEN));

    public YdernPlaceOfPowerBlock(Properties properties, PlaceType placeType) {
        super(properties, placeType);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new YrdenPlaceOfPowerEntity(pos, state);
    }
}
