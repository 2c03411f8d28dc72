/*
 * Signals a request that carries no data: the payload is recognised only by its
 * witcherworld:call_mount type, and its codec writes and reads nothing.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record CallMountPacket() implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<CallMountPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "call_mount"));

    public static final StreamCodec<FriendlyByteBuf, CallMountPacket> CODEC = CustomPacketPayload.codec(
            CallMountPacket::write, CallMountPacket::new);

    /**
     * The buffer is ignored because write puts nothing into it; this constructor serves as the
     * decoder that CODEC calls.
     */
    public CallMountPacket(FriendlyByteBuf friendlyByteBuf) {
        this();
    }
    private void write(FriendlyByteBuf buffer) {
    }

    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
