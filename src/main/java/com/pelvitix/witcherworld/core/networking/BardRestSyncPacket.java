/*
 * Pairs an on/off flag with a player identifier string under witcherworld:bard_rest_song_sync, so
 * both travel in one payload and come back as the same record.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record BardRestSyncPacket(boolean active, String playerUUID) implements CustomPacketPayload {
    public static final Type<BardRestSyncPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_rest_song_sync"));


    /**
     * STRING_UTF8 writes the string's byte length before its bytes, and decoding fails for strings
     * beyond the codec's built-in length limit.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, BardRestSyncPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, BardRestSyncPacket::active,
            ByteBufCodecs.STRING_UTF8, BardRestSyncPacket::playerUUID,
            BardRestSyncPacket::new);

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
