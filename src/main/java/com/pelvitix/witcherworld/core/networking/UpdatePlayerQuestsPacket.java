/*
 * Defines a payload holding one CompoundTag, encoded whole by CODEC and identified by TYPE, whose
 * type() lets the network layer find that codec.
 */
package com.pelvitix.witcherworld.core.networking;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record UpdatePlayerQuestsPacket(CompoundTag compoundTag) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<UpdatePlayerQuestsPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "update_player_quests"));

    /**
     * COMPOUND_TAG serializes the full tag tree as NBT, so the packet grows with every entry put
     * into compoundTag.
     */
    public static final StreamCodec<FriendlyByteBuf, UpdatePlayerQuestsPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.COMPOUND_TAG,
            UpdatePlayerQuestsPacket::compoundTag,
            UpdatePlayerQuestsPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
