/*
 * Defines a payload carrying an int id and a block position; CODEC writes them in that order and
 * rebuilds the record through its constructor.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record UpdateMagmaMeteoriteTargetPacket(int id, BlockPos position) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<UpdateMagmaMeteoriteTargetPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "update_magma_meteorite_target"));

    public static final StreamCodec<FriendlyByteBuf, UpdateMagmaMeteoriteTargetPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.INT,
            UpdateMagmaMeteoriteTargetPacket::id,
            BlockPos.STREAM_CODEC,
            UpdateMagmaMeteoriteTargetPacket::position,
            UpdateMagmaMeteoriteTargetPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
