/*
 * Sends one block position as a payload.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record OpenConnectorScreenPacket(BlockPos postPos) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<OpenConnectorScreenPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "open_connector_screen"));
    /**
     * BlockPos.STREAM_CODEC packs x, y and z into a single long, so coordinates must stay within
     * the ranges that packing supports to arrive intact.
     */
    public static final StreamCodec<FriendlyByteBuf, OpenConnectorScreenPacket> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, OpenConnectorScreenPacket::postPos,
            OpenConnectorScreenPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
