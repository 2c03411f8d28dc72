/*
 * Exposes the item's getPlacementState so other code can compute the block state this item would
 * place.
 */
package com.pelvitix.witcherworld.core.mixin;

import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(StandingAndWallBlockItem.class)
public interface StandingAndWallBlockItemMixin {
    /**
     * Mixin adds this method to the target class, so callers cast the item to this interface to
     * reach it.
     */
    @Invoker(value = "getPlacementState")
    BlockState getPlacementStateInvoker(BlockPlaceContext context);
}
