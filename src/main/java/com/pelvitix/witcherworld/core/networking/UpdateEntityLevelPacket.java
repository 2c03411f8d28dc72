/*
 * Defines a payload wrapping one CompoundTag, which CODEC writes and reads whole as NBT, with TYPE
 * as its identifier.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record UpdateEntityLevelPacket(CompoundTag compoundTag) implements CustomPacketPayload {

    /**
     * Both sides must register this same namespace and path, or a received payload of this type
     * cannot be matched to CODEC and decoded.
     */
    public static final CustomPacketPayload.Type<UpdateEntityLevelPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "update_entity_level"));

    public static final StreamCodec<FriendlyByteBuf, UpdateEntityLevelPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.COMPOUND_TAG,
            UpdateEntityLevelPacket::compoundTag,
            UpdateEntityLevelPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
