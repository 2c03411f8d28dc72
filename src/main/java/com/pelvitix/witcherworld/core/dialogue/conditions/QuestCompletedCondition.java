/*
 * Condition that shows a dialogue entry depending on whether the player has finished a given
 * quest. It looks up the quest id in the player's completed-quests attachment. isCompleted picks
 * the polarity: true needs the quest to be present there, false needs it absent. All three fields
 * are required in the serialized "data", and STREAM_CODEC reuses that layout.
 */
package com.pelvitix.witcherworld.core.dialogue.conditions;

import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public record QuestCompletedCondition(ResourceLocation questId, boolean isCompleted, boolean jumpToNext) implements IDialogueEntryCondition {
    public static final Codec<QuestCompletedCondition> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.CODEC.fieldOf("questId").forGetter(QuestCompletedCondition::questId),
            Codec.BOOL.fieldOf("isCompleted").forGetter(QuestCompletedCondition::isCompleted),
            Codec.BOOL.fieldOf("jumpToNext").forGetter(QuestCompletedCondition::jumpToNext)
    ).apply(instance, QuestCompletedCondition::new));

    public static final StreamCodec<ByteBuf, QuestCompletedCondition> STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC);

    @Override
    public boolean canBeShown(Player player) {
        // The attachment is cast to a Collection of Quest and copied into a new list, so only
        // Quest ids are compared below.
        List<Quest> completed_quests = new ArrayList<>((Collection<Quest>) player.getData(AttachmentsRegistry.COMPLETED_QUESTS.get()));

        // Example: if the completed ids are [a, b] and questId is b, true gives shown and false
        // gives hidden. Only id equality counts.
        if (isCompleted)
            return completed_quests.stream().anyMatch(q -> q.id.equals(questId));
        else
            return completed_quests.stream().noneMatch(q -> q.id.equals(questId));
    }
}
