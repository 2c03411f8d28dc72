/*
 * Sends an on/off flag plus a player identifier string as a witcherworld:bard_resistance_song_sync
 * payload, writing the boolean before the UTF-8 string and reading them back in that order.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record BardResistanceSyncPacket(boolean active, String playerUUID) implements CustomPacketPayload {
    public static final Type<BardResistanceSyncPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_resistance_song_sync"));


    public static final StreamCodec<RegistryFriendlyByteBuf, BardResistanceSyncPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, BardResistanceSyncPacket::active,
            ByteBufCodecs.STRING_UTF8, BardResistanceSyncPacket::playerUUID,
            BardResistanceSyncPacket::new);

    /**
     * Returns the shared TYPE constant, which the network layer uses to find this payload's
     * registered codec.
     */
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
