/*
 * Wraps a block position and a dimension id into a payload tagged witcherworld:post_teleport.
 * CODEC writes the position, packed as one long, then the dimension id, and on reading calls the
 * record constructor with both in that same order.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record PostTeleportPlayerPacket(BlockPos pos, ResourceLocation dimension) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<PostTeleportPlayerPacket> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("witcherworld", "post_teleport"));

    /**
     * Field order here is the wire order, so swapping the two pairs breaks decoding of packets
     * sent by an unchanged peer.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PostTeleportPlayerPacket> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, PostTeleportPlayerPacket::pos,
            ResourceLocation.STREAM_CODEC, PostTeleportPlayerPacket::dimension,
            PostTeleportPlayerPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
