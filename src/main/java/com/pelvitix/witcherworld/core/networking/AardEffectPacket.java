/*
 * Sends an entity's integer ID with an on/off flag as a custom payload under
 * witcherworld:aard_sync, so one side can tell the other which entity the flag applies to.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record AardEffectPacket(int entityID, Boolean active) implements CustomPacketPayload {

    public static final Type<AardEffectPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "aard_sync"));


    /**
     * The ID is written and read before the flag, matching the record's component order that the
     * constructor reference relies on.
     */
    public static final StreamCodec<FriendlyByteBuf, AardEffectPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, AardEffectPacket::entityID,
            ByteBufCodecs.BOOL, AardEffectPacket::active,
            AardEffectPacket::new);

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
