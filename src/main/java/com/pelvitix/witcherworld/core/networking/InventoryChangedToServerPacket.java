/*
 * Pairs an item stack with an int in one payload, encoded in that order and decoded through the
 * record constructor.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record InventoryChangedToServerPacket(ItemStack itemStack, int player) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<InventoryChangedToServerPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "inv_changed"));

    /**
     * Needs a registry-aware buffer for the item stack. The optional codec accepts an empty stack,
     * so an emptied slot can be sent, and player is written as a fixed four-byte int rather than a
     * varint.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, InventoryChangedToServerPacket> CODEC = StreamCodec.composite(
            ItemStack.OPTIONAL_STREAM_CODEC,
            InventoryChangedToServerPacket::itemStack,
            ByteBufCodecs.INT,
            InventoryChangedToServerPacket::player,
            InventoryChangedToServerPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
