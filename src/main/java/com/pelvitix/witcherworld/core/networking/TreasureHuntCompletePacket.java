/*
 * Defines a network payload holding one string, lootTable: TYPE gives it an identifier, CODEC
 * writes and reads the string, and type() returns TYPE so the payload can be matched to its codec.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record TreasureHuntCompletePacket(String lootTable) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<TreasureHuntCompletePacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "complete_treasure_hunt"));

    /**
     * The string goes on the wire as a VarInt byte length followed by its UTF-8 bytes, and
     * decoding rejects strings longer than 32767 characters.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TreasureHuntCompletePacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            TreasureHuntCompletePacket::lootTable,
            TreasureHuntCompletePacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
