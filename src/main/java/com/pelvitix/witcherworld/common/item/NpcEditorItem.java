/*
 * Handles using the item on a living entity. Targets that are not AbstractHuman pass, and for a
 * human the server sends the using player a packet carrying the target's entity id. Both sides
 * then return success, so the interaction stops there.
 */
package com.pelvitix.witcherworld.common.item;

import com.pelvitix.witcherworld.common.entity.mobs.humans.AbstractHuman;
import com.pelvitix.witcherworld.core.networking.OpenNpcEditorScreenPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Developer tool: using it on a human NPC opens the NPC editor screen for that NPC.
 */
public class NpcEditorItem extends Item {
    public NpcEditorItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (!(target instanceof AbstractHuman)) {
            return InteractionResult.PASS;
        }
        if (player instanceof ServerPlayer serverPlayer) {
            // The runtime entity id is sent, which the client resolves against its own level.
            serverPlayer.connection.send(new OpenNpcEditorScreenPacket(target.getId()));
        }
        // Returns success on the client and consume on the server.
        return InteractionResult.sidedSuccess(player.level().isClientSide);
    }
}
