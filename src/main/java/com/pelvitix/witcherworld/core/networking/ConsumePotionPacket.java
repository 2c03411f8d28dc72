/*
 * Payload that carries a potion item stack and a player UUID under the "consume_potion" id,
 * written stack first and UUID second.
 */
package com.pelvitix.witcherworld.core.networking;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record ConsumePotionPacket(ItemStack potion, UUID player) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ConsumePotionPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "consume_potion"));
    /**
     * OPTIONAL_STREAM_CODEC lets the stack be empty, and RegistryFriendlyByteBuf is needed because
     * item stacks encode registry-backed data.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ConsumePotionPacket> CODEC = StreamCodec.composite(
            ItemStack.OPTIONAL_STREAM_CODEC, ConsumePotionPacket::potion,
            UUIDUtil.STREAM_CODEC, ConsumePotionPacket::player,
            ConsumePotionPacket::new);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
