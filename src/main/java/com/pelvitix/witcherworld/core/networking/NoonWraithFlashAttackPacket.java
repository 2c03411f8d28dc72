/*
 * Defines a payload with no fields whose arrival alone is the message. The write hook emits
 * nothing and the reading constructor ignores the buffer.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record NoonWraithFlashAttackPacket() implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<NoonWraithFlashAttackPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "flash_attack"));
    /**
     * Pairs the instance write method with the buffer constructor. Since neither touches the
     * buffer, the encoded body is zero bytes and only the type id identifies the packet.
     */
    public static final StreamCodec<FriendlyByteBuf, NoonWraithFlashAttackPacket> CODEC = CustomPacketPayload.codec(NoonWraithFlashAttackPacket::write, NoonWraithFlashAttackPacket::new);

    public NoonWraithFlashAttackPacket(FriendlyByteBuf friendlyByteBuf) {
        this();
    }

    private void write(FriendlyByteBuf friendlyByteBuf) {
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
