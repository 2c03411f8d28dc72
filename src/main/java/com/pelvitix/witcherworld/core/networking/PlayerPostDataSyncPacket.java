/*
 * Carries an NBT compound and an int under its own type id, with the same layout as the mount sync
 * payload.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record PlayerPostDataSyncPacket(CompoundTag compoundTag, int actualPlayer) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<PlayerPostDataSyncPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "player_post_data_sync"));
    /**
     * COMPOUND_TAG writes the compound directly as binary NBT and decodes it into a new tag.
     * actualPlayer follows as a fixed four-byte int, with no check on its value.
     */
    public static final StreamCodec<FriendlyByteBuf, PlayerPostDataSyncPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.COMPOUND_TAG, PlayerPostDataSyncPacket::compoundTag,
            ByteBufCodecs.INT, PlayerPostDataSyncPacket::actualPlayer,
            PlayerPostDataSyncPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
