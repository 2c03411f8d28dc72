/*
 * Sends a block position together with one integer under the id witcherworld:red_sculk_effects;
 * CODEC encodes the position and then the integer, and decodes them back in that order.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record RedSculkEffectsPacket(BlockPos pos, int data) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<RedSculkEffectsPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "red_sculk_effects"));

    /**
     * The position packs into a long and INT is fixed width, so every packet body is 8 + 4 = 12
     * bytes whatever the value of data.
     */
    public static final StreamCodec<FriendlyByteBuf, RedSculkEffectsPacket> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, RedSculkEffectsPacket::pos,
            ByteBufCodecs.INT, RedSculkEffectsPacket::data,
            RedSculkEffectsPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
