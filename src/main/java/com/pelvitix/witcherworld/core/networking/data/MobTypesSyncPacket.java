/*
 * Defines a payload with a CompoundTag, typesList, and a boolean, customMobType; CODEC writes the
 * tag, then the flag, and decodes them in that order.
 */
package com.pelvitix.witcherworld.core.networking.data;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record MobTypesSyncPacket(CompoundTag typesList, boolean customMobType) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<MobTypesSyncPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "sync_mob_types"));

    public static final StreamCodec<FriendlyByteBuf, MobTypesSyncPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.COMPOUND_TAG,
            MobTypesSyncPacket::typesList,
            ByteBufCodecs.BOOL,
            MobTypesSyncPacket::customMobType,
            MobTypesSyncPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
