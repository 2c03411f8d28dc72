/*
 * Sends a single resource location as a payload, written and read by the resource location stream
 * codec.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record GiveStartKitPacket(ResourceLocation clazz) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<GiveStartKitPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "give_start_kit"));
    /**
     * Only the id in clazz travels, and nothing here checks that it names anything. A plain buffer
     * is enough because encoding needs no registry access.
     */
    public static final StreamCodec<FriendlyByteBuf, GiveStartKitPacket> CODEC = StreamCodec.composite(
            ResourceLocation.STREAM_CODEC, GiveStartKitPacket::clazz,
            GiveStartKitPacket::new);
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
