/*
 * Condition that shows a dialogue entry depending on whether the player has the quest at all. The
 * quest counts as had if it appears in the quest list, in the completed list, or as the active
 * quest. isUnlocked picks whether having the quest is required or forbidden, so a quest the player
 * has never obtained passes only when isUnlocked is false.
 */
package com.pelvitix.witcherworld.core.dialogue.conditions;

import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public record QuestUnlockedCondition(ResourceLocation questId, boolean isUnlocked, boolean jumpToNext) implements IDialogueEntryCondition {
    public static final Codec<QuestUnlockedCondition> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.CODEC.fieldOf("questId").forGetter(QuestUnlockedCondition::questId),
            Codec.BOOL.fieldOf("isUnlocked").forGetter(QuestUnlockedCondition::isUnlocked),
            Codec.BOOL.fieldOf("jumpToNext").forGetter(QuestUnlockedCondition::jumpToNext)
    ).apply(instance, QuestUnlockedCondition::new));

    public static final StreamCodec<ByteBuf, QuestUnlockedCondition> STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC);

    @Override
    public boolean canBeShown(Player player) {
        List<Quest> quests = player.getData(AttachmentsRegistry.QUESTS.get());
        List<Quest> completed_quests = player.getData(AttachmentsRegistry.COMPLETED_QUESTS.get());
        Quest active = player.getData(AttachmentsRegistry.ACTIVE_QUEST.get());

        // The && binds tighter than ||, so the null check guards only the active-quest test. A
        // player with no active quest still matches on the two lists.
        boolean playerHasQuest = quests.stream().anyMatch(q -> q.id.equals(questId)) ||
                completed_quests.stream().anyMatch(q -> q.id.equals(questId)) ||
                active != null && active.id.equals(questId);

        // Example: the quest is only active and isUnlocked is false, so playerHasQuest is true and
        // the entry is hidden.
        if (isUnlocked) return playerHasQuest;
        else return !playerHasQuest;
    }
}
