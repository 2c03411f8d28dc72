/*
 * Ties the shared place-of-power behaviour to the Igni sign: the codec always rebuilds this block
 * with PlaceType.IGNI, and each placed block gets an IgniPlaceOfPowerEntity to hold its recovery
 * timer.
 */
package com.pelvitix.witcherworld.common.blocks.placeofpower;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class IgniPlaceOfPowerBlock extends PlaceOfPowerBlock {
    /**
     * The codec never reads a type, so a decoded block is always IGNI, whatever the constructor
     * was given.
     */
    public static final MapCodec<IgniPlaceOfPowerBlock> CODEC = simpleCodec(properties -> new IgniPlaceOfPowerBlock(properties, PlaceType.IGNI));

    public IgniPlaceOfPowerBlock(Properties properties, PlaceType placeType) {
        super(properties, placeType);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new IgniPlaceOfPowerEntity(pos, state);
    }
}
