/*
 * Defines an empty payload under witcherworld:set_mount whose only meaning is its arrival; the
 * codec pairs the no-op write method with the buffer constructor, so nothing is written to or read
 * from the buffer.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SetMountPacket() implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SetMountPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "set_mount"));

    /**
     * CustomPacketPayload.codec builds the stream codec from an instance writer and a constructor
     * that reads from the buffer.
     */
    public static final StreamCodec<FriendlyByteBuf, SetMountPacket> CODEC = CustomPacketPayload.codec(SetMountPacket::write, SetMountPacket::new);

    // The packet carries no data, so decoding just builds an empty instance
    public SetMountPacket(FriendlyByteBuf friendlyByteBuf) {
        this();
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    private void write(FriendlyByteBuf buffer) {
    }
}
