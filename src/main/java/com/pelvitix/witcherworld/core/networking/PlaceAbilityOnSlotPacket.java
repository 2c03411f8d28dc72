/*
 * Sends a string id with three ints, slot, level and maxLvl, encoded in that order.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record PlaceAbilityOnSlotPacket(String id, int slot, int level, int maxLvl) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<PlaceAbilityOnSlotPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "place_ability_slot"));
    /**
     * Each int is four fixed bytes, and nothing here enforces relations between them, such as
     * level not exceeding maxLvl or slot being a valid index, so a receiver sees the raw values.
     * The id string is length-prefixed UTF-8.
     */
    public static final StreamCodec<FriendlyByteBuf, PlaceAbilityOnSlotPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, PlaceAbilityOnSlotPacket::id,
            ByteBufCodecs.INT, PlaceAbilityOnSlotPacket::slot,
            ByteBufCodecs.INT, PlaceAbilityOnSlotPacket::level,
            ByteBufCodecs.INT, PlaceAbilityOnSlotPacket::maxLvl,
            PlaceAbilityOnSlotPacket::new);
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
