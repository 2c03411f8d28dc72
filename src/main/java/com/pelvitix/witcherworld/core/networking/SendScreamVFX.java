/*
 * Carries an int entity id, a range and a cone angle under witcherworld:send_scream_vfx; CODEC
 * encodes the three fields in declaration order and rebuilds the record from them.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SendScreamVFX(int entityID, double range, double coneAngle) implements CustomPacketPayload {
    public static final Type<SendScreamVFX> TYPE_ID = new Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "send_scream_vfx"));


    /**
     * Fixed-width fields give a 4 + 8 + 8 = 20 byte body; the codec places no bounds on range or
     * coneAngle.
     */
    public static final StreamCodec<FriendlyByteBuf, SendScreamVFX> CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, SendScreamVFX::entityID,
            ByteBufCodecs.DOUBLE, SendScreamVFX::range,
            ByteBufCodecs.DOUBLE, SendScreamVFX::coneAngle,
            SendScreamVFX::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE_ID;
    }
}
