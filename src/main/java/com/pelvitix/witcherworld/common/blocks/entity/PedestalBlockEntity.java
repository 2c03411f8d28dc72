/*
 * Block entity with no state of its own; it only ties itself to the registered PEDESTAL type at
 * its position.
 */
package com.pelvitix.witcherworld.common.blocks.entity;

import com.pelvitix.witcherworld.core.registry.BlockEntityRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class PedestalBlockEntity extends BlockEntity {

    public PedestalBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityRegistry.PEDESTAL.get(), pos, state);
    }
}
