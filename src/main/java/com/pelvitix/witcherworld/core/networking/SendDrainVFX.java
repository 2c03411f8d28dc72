/*
 * Sends two float vectors, player and entity, under the id witcherworld:send_drain_vfx; CODEC
 * writes player before entity and reads them back in that order.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;

public record SendDrainVFX(Vector3f player, Vector3f entity) implements CustomPacketPayload {
    public static final Type<SendDrainVFX> TYPE_ID = new Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "send_drain_vfx"));


    /**
     * Each VECTOR3F is three floats, so the body is 2 × 12 = 24 bytes, and only float precision
     * survives the trip.
     */
    public static final StreamCodec<FriendlyByteBuf, SendDrainVFX> CODEC = StreamCodec.composite(
            ByteBufCodecs.VECTOR3F, SendDrainVFX::player,
            ByteBufCodecs.VECTOR3F, SendDrainVFX::entity,
            SendDrainVFX::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE_ID;
    }
}
