/*
 * Ties the shared place-of-power behaviour to the Aard sign: the codec always rebuilds this block
 * with PlaceType.AARD, and each placed block gets an AardPlaceOfPowerEntity to hold its recovery
 * timer.
 */
package com.pelvitix.witcherworld.common.blocks.placeofpower;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class AardPlaceOfPowerBlock extends PlaceOfPowerBlock {
    /**
     * The codec never reads a type, so a decoded block is always AARD, whatever the constructor
     * was given.
     */
    public static final MapCodec<AardPlaceOfPowerBlock> CODEC = simpleCodec(properties -> new AardPlaceOfPowerBlock(properties, PlaceType.AARD));

    public AardPlaceOfPowerBlock(Properties properties, PlaceType placeType) {
        super(properties, placeType);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new AardPlaceOfPowerEntity(pos, state);
    }
}
