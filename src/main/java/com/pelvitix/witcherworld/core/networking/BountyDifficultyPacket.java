/*
 * Sends a list of integers with a block position as a custom payload; instead of a composite codec
 * it pairs a hand-written write method with a buffer constructor, and these two must stay in step:
 * list first, then position.
 */
package com.pelvitix.witcherworld.core.networking;

import it.unimi.dsi.fastutil.ints.IntList;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record BountyDifficultyPacket(IntList diff, BlockPos pos) implements CustomPacketPayload {

    public static final Type<BountyDifficultyPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "bounty_set_difficulty"));


    public static final StreamCodec<FriendlyByteBuf, BountyDifficultyPacket> CODEC = CustomPacketPayload.codec(
            BountyDifficultyPacket::write, BountyDifficultyPacket::new);

    /**
     * The list arrives as a varint count followed by varint entries, so each number takes one to
     * five bytes; for example [1, 300] costs 1 for the count, 1 for the 1 and 2 for the 300, four
     * bytes in all.
     */
    private BountyDifficultyPacket(FriendlyByteBuf buffer) {
        this(buffer.readIntIdList(), buffer.readBlockPos());
    }

    private void write(FriendlyByteBuf buffer) {
        buffer.writeIntIdList(this.diff);
        buffer.writeBlockPos(pos);
    }

    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
