/*
 * Carries one dimension id under witcherworld:tp_to_dimension; CODEC writes it as a
 * ResourceLocation string and reads it back into a new record.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record TeleportToDimensionPacket(ResourceLocation dimensionId) implements CustomPacketPayload {

    public static final Type<TeleportToDimensionPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "tp_to_dimension"));

    /**
     * Decoding yields only an id, so the receiver still has to look up the matching level, which
     * may not exist.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TeleportToDimensionPacket> CODEC = StreamCodec.composite(
            ResourceLocation.STREAM_CODEC, TeleportToDimensionPacket::dimensionId,
            TeleportToDimensionPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
