/*
 * Payload that describes a craft under the "custom_craft" id: the crafted stack, an int total, and
 * a list of required stacks.
 */
package com.pelvitix.witcherworld.core.networking;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record CustomCraftingPacket(ItemStack crafted, int total, List<ItemStack> req) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<CustomCraftingPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "custom_craft"));
    /**
     * crafted goes through ItemStack.STREAM_CODEC, which, unlike the OPTIONAL codec, does not
     * accept an empty stack; req uses LIST_STREAM_CODEC, and the three fields travel in
     * declaration order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CustomCraftingPacket> CODEC = StreamCodec.composite(
            ItemStack.STREAM_CODEC, CustomCraftingPacket::crafted,
            ByteBufCodecs.INT, CustomCraftingPacket::total,
            ItemStack.LIST_STREAM_CODEC, CustomCraftingPacket::req,
            CustomCraftingPacket::new);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
