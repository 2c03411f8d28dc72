/*
 * Carries one Quest under witcherworld:sync_quest, serialized as a whole through Quest.CODEC
 * rather than field by field; the codec is built on the plain ByteBuf type.
 */
package com.pelvitix.witcherworld.core.networking;

import com.pelvitix.bjornlib.quest.types.Quest;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SyncActivePlayerQuestPacket(Quest quest) implements CustomPacketPayload {

    public static final Type<SyncActivePlayerQuestPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "sync_quest"));

    /**
     * fromCodec turns the data Codec into a stream codec, and map converts between the Quest and
     * the wrapping record in each direction; note this field is named STREAM_CODEC.
     */
    public static final StreamCodec<ByteBuf, SyncActivePlayerQuestPacket> STREAM_CODEC = ByteBufCodecs.fromCodec(Quest.CODEC)
            .map(SyncActivePlayerQuestPacket::new, SyncActivePlayerQuestPacket::quest);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
