/*
 * A rune that, when used on a monolith block on the server, starts or extends a rift raid at that
 * block for the using player and consumes one rune; on the client or on any other block it does
 * nothing of its own.
 */
package com.pelvitix.witcherworld.common.item;

import com.pelvitix.witcherworld.common.world.rift.IRiftRaid;
import com.pelvitix.witcherworld.core.registry.BlockRegistry;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

public class Rune extends Item {
    public Rune(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (!context.getLevel().isClientSide) {
            // The level is cast to IRiftRaid and the player to ServerPlayer, which the server-only
            // branch relies on.
            if (context.getLevel().getBlockState(context.getClickedPos()).is(BlockRegistry.MONOLITH_BLOCK)) {
                ((IRiftRaid)context.getLevel()).getRiftRaids().createOrExtendRaid((ServerPlayer) context.getPlayer(), context.getClickedPos());
                context.getItemInHand().shrink(1);
            }
        }
        return super.useOn(context);
    }
}
