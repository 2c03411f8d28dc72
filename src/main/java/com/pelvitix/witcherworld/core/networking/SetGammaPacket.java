/*
 * Carries one of two enum values, JOIN or LEAVE, under witcherworld:gamma_packet; CODEC sends the
 * value through the NeoForge enum codec and rebuilds the record on reading.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.codec.NeoForgeStreamCodecs;

public record SetGammaPacket(PACKET_TYPE enumType) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SetGammaPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "gamma_packet"));

    /**
     * The enum codec sends the constant's ordinal, so reordering or inserting constants in
     * PACKET_TYPE changes what an older peer decodes.
     */
    public static final StreamCodec<FriendlyByteBuf, SetGammaPacket> CODEC = StreamCodec.composite(
            NeoForgeStreamCodecs.enumCodec(PACKET_TYPE.class), SetGammaPacket::enumType,
            SetGammaPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public enum PACKET_TYPE {
        JOIN,
        LEAVE
    }


}
