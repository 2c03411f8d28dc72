/*
 * Wraps a single NBT compound under witcherworld:sync_player_diagrams; CODEC writes it with
 * COMPOUND_TAG and reads it back into a new record, so the keys and layout of the tag are set by
 * whatever code builds it.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SyncPlayerDiagramsPacket(CompoundTag compoundTag) implements CustomPacketPayload {

    public static final Type<SyncPlayerDiagramsPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "sync_player_diagrams"));

    /**
     * COMPOUND_TAG carries any compound, empty included, without checking which keys are present.
     */
    public static final StreamCodec<FriendlyByteBuf, SyncPlayerDiagramsPacket> CODEC = StreamCodec.composite(ByteBufCodecs.COMPOUND_TAG, SyncPlayerDiagramsPacket::compoundTag,
            SyncPlayerDiagramsPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
