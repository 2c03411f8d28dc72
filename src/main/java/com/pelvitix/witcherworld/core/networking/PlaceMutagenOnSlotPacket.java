/*
 * Sends an item stack and a slot int as one payload.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record PlaceMutagenOnSlotPacket(ItemStack itemStack, int slot) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<PlaceMutagenOnSlotPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "place_mutagen_on_slot"));
    /**
     * The registry-aware buffer is needed because item stacks serialize their item and components
     * against registries. OPTIONAL_STREAM_CODEC permits an empty stack, so an empty slot can be
     * expressed, and slot is a fixed four-byte int with no range check here.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PlaceMutagenOnSlotPacket> CODEC = StreamCodec.composite(
            ItemStack.OPTIONAL_STREAM_CODEC, PlaceMutagenOnSlotPacket::itemStack,
            ByteBufCodecs.INT, PlaceMutagenOnSlotPacket::slot,
            PlaceMutagenOnSlotPacket::new);
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
