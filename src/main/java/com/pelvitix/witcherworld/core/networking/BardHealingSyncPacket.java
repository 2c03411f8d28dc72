/*
 * Sends an on/off flag plus a player identifier string under witcherworld:bard_heal_song_sync,
 * encoding the boolean, then the string, and rebuilding the record from them in the same order.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record BardHealingSyncPacket(boolean active, String playerUUID) implements CustomPacketPayload {
    public static final Type<BardHealingSyncPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_heal_song_sync"));


    /**
     * Typed on RegistryFriendlyByteBuf, this codec expects a registry-aware buffer even though
     * neither field needs registry data.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, BardHealingSyncPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, BardHealingSyncPacket::active,
            ByteBufCodecs.STRING_UTF8, BardHealingSyncPacket::playerUUID,
            BardHealingSyncPacket::new);

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
