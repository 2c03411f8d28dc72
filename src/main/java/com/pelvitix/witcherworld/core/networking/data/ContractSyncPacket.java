/*
 * Defines a payload carrying one CompoundTag, contractsList, which CODEC writes as NBT and reads
 * back into a new record.
 */
package com.pelvitix.witcherworld.core.networking.data;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record ContractSyncPacket(CompoundTag contractsList) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<ContractSyncPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "sync_contracts"));

    /**
     * The whole tag is sent each time, so the payload size follows the number of entries in
     * contractsList.
     */
    public static final StreamCodec<FriendlyByteBuf, ContractSyncPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.COMPOUND_TAG,
            ContractSyncPacket::contractsList,
            ContractSyncPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
