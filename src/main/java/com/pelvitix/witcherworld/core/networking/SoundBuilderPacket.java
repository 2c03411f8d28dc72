/*
 * Wraps a single SoundBuilder under witcherworld:send_sound_builder; CODEC hands the whole
 * encoding to SoundBuilder.STREAM_CODEC and only adds the wrapping record on decode.
 */
package com.pelvitix.witcherworld.core.networking;

import com.pelvitix.witcherworld.client.sound.SoundBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SoundBuilderPacket(SoundBuilder soundBuilder) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SoundBuilderPacket> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("witcherworld", "send_sound_builder"));

    /**
     * The wire format is whatever SoundBuilder.STREAM_CODEC defines, so a change there changes
     * this packet too; the buffer type is fixed to RegistryFriendlyByteBuf here.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SoundBuilderPacket> CODEC = StreamCodec.composite(
        SoundBuilder.STREAM_CODEC, SoundBuilderPacket::soundBuilder,
        SoundBuilderPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
