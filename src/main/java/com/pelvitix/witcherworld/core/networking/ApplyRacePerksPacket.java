/*
 * Carries one resource location as a custom payload; the codec reuses the standard
 * ResourceLocation stream codec, so the receiver decodes an equal namespace and path back into the
 * record.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record ApplyRacePerksPacket(ResourceLocation clazz) implements CustomPacketPayload {

    /**
     * Both ends must register this same witcherworld:apply_race_perks ID for the payload to be
     * routed.
     */
    public static final CustomPacketPayload.Type<ApplyRacePerksPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "apply_race_perks"));


    public static final StreamCodec<FriendlyByteBuf, ApplyRacePerksPacket> CODEC = StreamCodec.composite(
            ResourceLocation.STREAM_CODEC, ApplyRacePerksPacket::clazz,
            ApplyRacePerksPacket::new);

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
