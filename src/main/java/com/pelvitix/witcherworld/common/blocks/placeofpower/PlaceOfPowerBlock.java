/*
 * Shared block logic for every place of power: each subclass supplies a sign type and its own
 * block entity, and a bare-handed use on the server asks that entity to grant the type's effect.
 */
package com.pelvitix.witcherworld.common.blocks.placeofpower;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A place of power: using it strengthens the sign of its type for a while, if the place has
 * recovered since it was last drawn from.
 */
public abstract class PlaceOfPowerBlock extends BaseEntityBlock {
    /**
     * Fixed at construction and handed to the block entity on each use, so the entity stores no
     * type of its own.
     */
    private final PlaceType placeType;

    protected PlaceOfPowerBlock(Properties properties, PlaceType placeType) {
        super(properties);
        this.placeType = placeType;
    }

    public PlaceType getPlaceType() {
        return placeType;
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The client answers at once; only the server checks recovery and grants the effect.
        if (level.isClientSide) {
            return InteractionResult.SUCCESS;
        }
        // CONSUME only after a grant; a missing or foreign block entity, or a place not yet
        // recovered, falls through to PASS.
        if (level.getBlockEntity(pos) instanceof PlaceOfPowerEntity place && place.tryGrant(player, this.placeType)) {
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }
}
