/*
 * Carries an on/off flag and a player identifier string under
 * witcherworld:bard_reflexes_song_sync; the codec encodes the flag, then the string, and decodes
 * them straight into the record.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record BardReflexesSyncPacket(boolean active, String playerUUID) implements CustomPacketPayload {
    /**
     * Both sides match on this ID to route the payload to its handler, so each must register the
     * same string.
     */
    public static final Type<BardReflexesSyncPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_reflexes_song_sync"));


    public static final StreamCodec<RegistryFriendlyByteBuf, BardReflexesSyncPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, BardReflexesSyncPacket::active,
            ByteBufCodecs.STRING_UTF8, BardReflexesSyncPacket::playerUUID,
            BardReflexesSyncPacket::new);

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
