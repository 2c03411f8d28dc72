/*
 * Defines a payload holding one CompoundTag, categoryList, serialized as NBT by CODEC; type()
 * returns TYPE so the receiver can match incoming bytes to that codec.
 */
package com.pelvitix.witcherworld.core.networking.data;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record CategorySyncPacket(CompoundTag categoryList) implements CustomPacketPayload {

    /**
     * The path sync_recipe_category is what identifies this payload on the wire, not the record's
     * name.
     */
    public static final CustomPacketPayload.Type<CategorySyncPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "sync_recipe_category"));

    public static final StreamCodec<FriendlyByteBuf, CategorySyncPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.COMPOUND_TAG,
            CategorySyncPacket::categoryList,
            CategorySyncPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
