/*
 * Carries an int entity id and a boolean active under the id witcherworld:stun_sync, encoded in
 * that order as a 4-byte int followed by one byte.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record StunEffectPacket(int entityID, Boolean active) implements CustomPacketPayload {
    public static final Type<StunEffectPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "stun_sync"));

    /**
     * A decoded packet always has active non-null, since BOOL reads a primitive that is then
     * boxed.
     */
    public static final StreamCodec<FriendlyByteBuf, StunEffectPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, StunEffectPacket::entityID,
            ByteBufCodecs.BOOL, StunEffectPacket::active,
            StunEffectPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
