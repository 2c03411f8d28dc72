/*
 * Pairs a block position with an NBT compound so block entity data travels as one custom payload;
 * the codec writes the position first, then the whole tag, and decodes both back into the record
 * in that order.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record BESyncPacket(BlockPos pos, CompoundTag tag) implements CustomPacketPayload {

    public static final Type<BESyncPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "sync_block_entity"));


    /**
     * The full tag is sent each time, so the payload's size grows with whatever data the caller
     * puts into it.
     */
    public static final StreamCodec<FriendlyByteBuf, BESyncPacket> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, BESyncPacket::pos,
            ByteBufCodecs.COMPOUND_TAG, BESyncPacket::tag,
            BESyncPacket::new);

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
