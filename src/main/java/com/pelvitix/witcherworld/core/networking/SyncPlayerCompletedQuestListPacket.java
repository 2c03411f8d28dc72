/*
 * Carries a list of Quest objects under witcherworld:sync_completed_quest_list, encoded as one
 * value through Quest.CODEC.listOf() instead of element by element.
 */
package com.pelvitix.witcherworld.core.networking;

import com.pelvitix.bjornlib.quest.types.Quest;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SyncPlayerCompletedQuestListPacket(List<Quest> quests) implements CustomPacketPayload {

    public static final Type<SyncPlayerCompletedQuestListPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "sync_completed_quest_list"));

    /**
     * An empty list is a valid payload; map wraps the decoded list in the record and unwraps it
     * again when encoding.
     */
    public static final StreamCodec<ByteBuf, SyncPlayerCompletedQuestListPacket> STREAM_CODEC =
            ByteBufCodecs.fromCodec(Quest.CODEC.listOf()).map(SyncPlayerCompletedQuestListPacket::new, SyncPlayerCompletedQuestListPacket::quests);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
