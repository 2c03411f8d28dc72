/*
 * Payload record that pairs a block position with an NBT compound under the
 * "sync_connector_block_entity" id, encoded position first and then the tag.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record ConnectorSyncPacket(BlockPos pos, CompoundTag tag) implements CustomPacketPayload {
    public static final Type<ConnectorSyncPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "sync_connector_block_entity"));
    /**
     * A plain FriendlyByteBuf is enough because neither field needs registry access; the order of
     * pairs in composite is the wire order on both sides.
     */
    public static final StreamCodec<FriendlyByteBuf, ConnectorSyncPacket> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, ConnectorSyncPacket::pos,
            ByteBufCodecs.COMPOUND_TAG, ConnectorSyncPacket::tag,
            ConnectorSyncPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

}
