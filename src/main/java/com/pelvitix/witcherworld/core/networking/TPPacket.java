/*
 * Carries two doubles, an x and a z coordinate, under the id witcherworld:tp; CODEC writes x then
 * z, 16 bytes in all.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * No y value is carried, so any height has to be chosen by whatever handles this packet.
 */
public record TPPacket(double xCoordinate, double zCoordinate) implements CustomPacketPayload {

    public static final Type<TPPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "tp"));

    public static final StreamCodec<FriendlyByteBuf, TPPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.DOUBLE, p -> p.xCoordinate,
            ByteBufCodecs.DOUBLE, p -> p.zCoordinate,
            TPPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
