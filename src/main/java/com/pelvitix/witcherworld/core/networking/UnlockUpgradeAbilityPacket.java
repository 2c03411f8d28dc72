/*
 * Defines a payload carrying one string id under its own resource identifier; CODEC round-trips
 * the id, and type() returns TYPE so the receiver can pick this codec.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record UnlockUpgradeAbilityPacket(String id) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<UnlockUpgradeAbilityPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "unlock_upgrade_ability_slot"));

    /**
     * A plain FriendlyByteBuf is enough because the string codec needs no registry access; strings
     * over 32767 characters fail to decode.
     */
    public static final StreamCodec<FriendlyByteBuf, UnlockUpgradeAbilityPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            UnlockUpgradeAbilityPacket::id,
            UnlockUpgradeAbilityPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
