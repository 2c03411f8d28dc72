/*
 * Defines a payload pairing a CompoundTag with an int, actualPlayer; CODEC writes the tag and then
 * the int, and decoding reads them back in that order.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record UpdatePlayerAbilitiesPacket(CompoundTag compoundTag, int actualPlayer) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<UpdatePlayerAbilitiesPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "update_player_abilities"));

    /**
     * Swapping the two getter and codec pairs here would change the byte layout, so sender and
     * receiver must both build the packet from this codec.
     */
    public static final StreamCodec<FriendlyByteBuf, UpdatePlayerAbilitiesPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.COMPOUND_TAG,
            UpdatePlayerAbilitiesPacket::compoundTag,
            ByteBufCodecs.INT,
            UpdatePlayerAbilitiesPacket::actualPlayer,
            UpdatePlayerAbilitiesPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
