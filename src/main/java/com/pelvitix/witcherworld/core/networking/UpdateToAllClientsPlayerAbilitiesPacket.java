/*
 * Defines a payload with the same fields and wire layout as UpdatePlayerAbilitiesPacket, a
 * CompoundTag followed by an int, but under its own identifier, so the two are received and
 * handled as separate packet types.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record UpdateToAllClientsPlayerAbilitiesPacket(CompoundTag compoundTag, int actualPlayer) implements CustomPacketPayload {

    /**
     * Only this identifier tells the two payloads apart, because their bytes are laid out the same
     * way.
     */
    public static final CustomPacketPayload.Type<UpdateToAllClientsPlayerAbilitiesPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "update_to_all_clients_player_abilities"));

    public static final StreamCodec<FriendlyByteBuf, UpdateToAllClientsPlayerAbilitiesPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.COMPOUND_TAG,
            UpdateToAllClientsPlayerAbilitiesPacket::compoundTag,
            ByteBufCodecs.INT,
            UpdateToAllClientsPlayerAbilitiesPacket::actualPlayer,
            UpdateToAllClientsPlayerAbilitiesPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
