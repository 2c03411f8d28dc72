/*
 * Payload holding only an entity network id; handleCritToClient resolves that id in the client
 * level and attaches crit particles to the match.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record CritParticleToClientPacket(int mobId) implements CustomPacketPayload {
    public static final Type<CritParticleToClientPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "crit_particle"));

    /**
     * The id is written with ByteBufCodecs.INT, a fixed four-byte int rather than a var-int.
     */
    public static final StreamCodec<FriendlyByteBuf, CritParticleToClientPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, CritParticleToClientPacket::mobId,
            CritParticleToClientPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
