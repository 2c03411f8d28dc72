/*
 * Sends either ADD or REMOVE as a custom payload under witcherworld:cat_sync; the value passes
 * through NeoForge's enum codec and is rebuilt into the record on arrival.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.codec.NeoForgeStreamCodecs;

public record CatEffectPacket(CatEffectPacket.TYPE enumType) implements CustomPacketPayload {


    public static final CustomPacketPayload.Type<CatEffectPacket> TYPE_ID = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "cat_sync"));



    /**
     * The enum codec sends the constant's ordinal as a varint, so both sides must declare ADD and
     * REMOVE in the same order.
     */
    public static final StreamCodec<FriendlyByteBuf, CatEffectPacket> CODEC = StreamCodec.composite(
            NeoForgeStreamCodecs.enumCodec(TYPE.class), CatEffectPacket::enumType,
            CatEffectPacket::new);

    public Type<? extends CustomPacketPayload> type() {
        return TYPE_ID;
    }

    public enum TYPE {
        ADD,
        REMOVE
    }
}
