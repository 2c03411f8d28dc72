/*
 * Carries a list of Quest objects under witcherworld:sync_quest_list, using the same listOf
 * encoding over Quest.CODEC as the completed-quest list packet but with its own id.
 */
package com.pelvitix.witcherworld.core.networking;

import com.pelvitix.bjornlib.quest.types.Quest;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SyncPlayerQuestListPacket(List<Quest> quests) implements CustomPacketPayload {

    public static final Type<SyncPlayerQuestListPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("witcherworld", "sync_quest_list"));

    /**
     * Because the codec is typed on plain ByteBuf, it works with any buffer subtype the network
     * layer supplies.
     */
    public static final StreamCodec<ByteBuf, SyncPlayerQuestListPacket> STREAM_CODEC =
            ByteBufCodecs.fromCodec(Quest.CODEC.listOf()).map(SyncPlayerQuestListPacket::new, SyncPlayerQuestListPacket::quests);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

}
