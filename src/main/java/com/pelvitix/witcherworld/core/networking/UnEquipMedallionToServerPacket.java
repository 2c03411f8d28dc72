/*
 * Defines a payload that pairs an item stack with an int; CODEC writes the stack first and the int
 * second, and decodes them in the same order into the constructor.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record UnEquipMedallionToServerPacket(ItemStack itemStack, int player) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<UnEquipMedallionToServerPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "unequip_medallion_server"));

    /**
     * OPTIONAL_STREAM_CODEC accepts an empty stack, which the plain stack codec refuses, and item
     * encoding needs the registry access that RegistryFriendlyByteBuf supplies.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, UnEquipMedallionToServerPacket> CODEC = StreamCodec.composite(
            ItemStack.OPTIONAL_STREAM_CODEC,
            UnEquipMedallionToServerPacket::itemStack,
            ByteBufCodecs.INT,
            UnEquipMedallionToServerPacket::player,
            UnEquipMedallionToServerPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
