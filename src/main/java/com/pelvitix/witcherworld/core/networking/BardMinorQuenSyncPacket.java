/*
 * Pairs an on/off flag with a player identifier string as a witcherworld:bard_minor_quen_song_sync
 * payload, so the two values can be sent between sides and decoded into the same record.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record BardMinorQuenSyncPacket(boolean active, String playerUUID) implements CustomPacketPayload {
    public static final Type<BardMinorQuenSyncPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_minor_quen_song_sync"));


    /**
     * The boolean is written first and the string second; this must stay aligned with the record's
     * components, because the constructor reference takes decoded values by position.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, BardMinorQuenSyncPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, BardMinorQuenSyncPacket::active,
            ByteBufCodecs.STRING_UTF8, BardMinorQuenSyncPacket::playerUUID,
            BardMinorQuenSyncPacket::new);

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
