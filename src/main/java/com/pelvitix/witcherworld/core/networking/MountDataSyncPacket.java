/*
 * Carries an NBT compound plus an int in one payload, read back in the same order.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record MountDataSyncPacket(CompoundTag compoundTag, int actualPlayer) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<MountDataSyncPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "player_mount"));
    /**
     * COMPOUND_TAG writes the tag as binary NBT straight to the buffer, unlike the Codec bridge
     * used by some sibling payloads. actualPlayer follows as a fixed four-byte int.
     */
    public static final StreamCodec<FriendlyByteBuf, MountDataSyncPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.COMPOUND_TAG, MountDataSyncPacket::compoundTag,
            ByteBufCodecs.INT, MountDataSyncPacket::actualPlayer,
            MountDataSyncPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
