/*
 * Payload with an item stack and an int field named player, sent under the
 * "equip_medallion_server" id.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record EquipMedallionToServerPacket(ItemStack itemStack, int player) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<EquipMedallionToServerPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "equip_medallion_server"));
    /**
     * The stack uses the optional codec, so it may be empty, and the int is a fixed four bytes;
     * the fully qualified self-references mean the same as the simple record name.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, com.pelvitix.witcherworld.core.networking.EquipMedallionToServerPacket> CODEC = StreamCodec.composite(
            ItemStack.OPTIONAL_STREAM_CODEC, com.pelvitix.witcherworld.core.networking.EquipMedallionToServerPacket::itemStack,
            ByteBufCodecs.INT, com.pelvitix.witcherworld.core.networking.EquipMedallionToServerPacket::player,
            com.pelvitix.witcherworld.core.networking.EquipMedallionToServerPacket::new);

    /**
     * Returns the shared TYPE so the networking layer can match the payload to its registered
     * codec and handler.
     */
    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
