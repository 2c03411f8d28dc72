/*
 * Sends one NBT compound under witcherworld:sync_player_structures and rebuilds the record from it
 * on the receiving side; the contents of the tag are not inspected here.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SyncPlayerFoundStructuresPacket(CompoundTag compoundTag) implements CustomPacketPayload {

    /**
     * The path of this id differs from the record name, so any lookup of this packet type must use
     * sync_player_structures.
     */
    public static final Type<SyncPlayerFoundStructuresPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "sync_player_structures"));

// The codec for our packet.
    public static final StreamCodec<FriendlyByteBuf, SyncPlayerFoundStructuresPacket> CODEC = StreamCodec.composite(ByteBufCodecs.COMPOUND_TAG, SyncPlayerFoundStructuresPacket::compoundTag,
            SyncPlayerFoundStructuresPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
