/*
 * Carries an on/off flag and a player identifier string as a custom payload under
 * witcherworld:bard_discord_song_sync; the flag is encoded before the string, and both are read
 * back into the record in that order.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record BardDiscordSongSyncPacket(boolean active, String playerUUID) implements CustomPacketPayload {
    public static final Type<BardDiscordSongSyncPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_discord_song_sync"));


    /**
     * The identifier stays a plain UTF-8 string, and nothing in this codec checks that it parses
     * as a UUID.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, BardDiscordSongSyncPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, BardDiscordSongSyncPacket::active,
            ByteBufCodecs.STRING_UTF8, BardDiscordSongSyncPacket::playerUUID,
            BardDiscordSongSyncPacket::new);

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
