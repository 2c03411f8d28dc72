/*
 * Bundles an item stack, two ints, a block position and a flag into one network payload. The codec
 * writes them in component order and reads them back through the canonical constructor.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record GiveContractPacket(ItemStack itm, int ind, BlockPos pos, int diff, boolean emp) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<GiveContractPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "give_contract"));
    /**
     * A registry-aware buffer is required because item stacks encode against registries. The
     * optional stack codec lets an empty stack through, and ind and diff go out as fixed four-byte
     * ints.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, GiveContractPacket> CODEC = StreamCodec.composite(
            ItemStack.OPTIONAL_STREAM_CODEC, GiveContractPacket::itm,
            ByteBufCodecs.INT, GiveContractPacket::ind,
            BlockPos.STREAM_CODEC, GiveContractPacket::pos,
            ByteBufCodecs.INT, GiveContractPacket::diff,
            ByteBufCodecs.BOOL, GiveContractPacket::emp,
            GiveContractPacket::new);
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
