/*
 * Carries an item stack plus the boolean adding under the id
 * witcherworld:remove_or_add_item_inventory, encoding the stack first and the flag second.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record RemoveOrAddItemFromInventoryPacket(ItemStack itemStack, boolean adding) implements CustomPacketPayload {

    public static final Type<RemoveOrAddItemFromInventoryPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "remove_or_add_item_inventory"));

    /**
     * OPTIONAL_STREAM_CODEC accepts an empty stack, which the non-optional item codec rejects;
     * item data needs registry access, which is why the buffer type is RegistryFriendlyByteBuf.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RemoveOrAddItemFromInventoryPacket> CODEC = StreamCodec.composite(
            ItemStack.OPTIONAL_STREAM_CODEC, RemoveOrAddItemFromInventoryPacket::itemStack,
            ByteBufCodecs.BOOL, RemoveOrAddItemFromInventoryPacket::adding,
            RemoveOrAddItemFromInventoryPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

}
