/*
 * Defines a payload wrapping one CompoundTag, bestiaryList, which CODEC writes and reads as NBT
 * under the sync_bestiary identifier.
 */
package com.pelvitix.witcherworld.core.networking.data;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record BestiarySyncPacket(CompoundTag bestiaryList) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<BestiarySyncPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "sync_bestiary"));

    /**
     * Encoding and decoding are symmetric, so the receiver gets a tag with the same keys and
     * values that the sender put in.
     */
    public static final StreamCodec<FriendlyByteBuf, BestiarySyncPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.COMPOUND_TAG,
            BestiarySyncPacket::bestiaryList,
            BestiarySyncPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
