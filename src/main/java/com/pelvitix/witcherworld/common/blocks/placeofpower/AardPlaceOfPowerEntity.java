/*
 * Block entity for Aard places of power; it only supplies its registered type, and
 * PlaceOfPowerEntity does all timing and granting.
 */
package com.pelvitix.witcherworld.common.blocks.placeofpower;

import com.pelvitix.witcherworld.core.registry.BlockEntityRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class AardPlaceOfPowerEntity extends PlaceOfPowerEntity {
    public AardPlaceOfPowerEntity(BlockPos pos, BlockState state) {
        super(BlockEntityRegistry.PLACE_OF_POWER_AARD.get(), pos, state);
    }
}
