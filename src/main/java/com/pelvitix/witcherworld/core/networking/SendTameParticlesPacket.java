/*
 * Pairs an int named mob with a boolean under the id witcherworld:send_particles; CODEC writes the
 * int as four fixed bytes and the boolean as one byte, a 5-byte body.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * bol is a boxed Boolean, so the BOOL codec unboxes it when writing and boxes the decoded value
 * when reading.
 */
public record SendTameParticlesPacket(int mob, Boolean bol) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SendTameParticlesPacket> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("witcherworld", "send_particles"));

    public static final StreamCodec<RegistryFriendlyByteBuf, SendTameParticlesPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, SendTameParticlesPacket::mob,
            ByteBufCodecs.BOOL, SendTameParticlesPacket::bol,
            SendTameParticlesPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
