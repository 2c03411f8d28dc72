/*
 * Quest reward that hands the player another quest. It looks the quest up by id in the quest
 * registry of the player's registry access and passes it to AttachmentsRegistry.addQuest. Only the
 * quest id is stored, and both codecs carry it as a ResourceLocation.
 */
package com.pelvitix.witcherworld.common.quest;

import com.pelvitix.bjornlib.quest.rewards.Reward;
import com.pelvitix.bjornlib.registry.QuestRegistry;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class QuestReward extends Reward<QuestReward> {
    /**
     * Id of the quest to grant. The no-argument constructor sets it to witcherworld:empty rather
     * than leaving it null.
     */
    private ResourceLocation quest;

    @Override
    public MapCodec<QuestReward> codec() {
        return CODEC;
    }

    public QuestReward(ResourceLocation quest) {
        this.quest = quest;
    }

    public ResourceLocation getQuestId() {
        return quest;
    }

    public QuestReward() {
        quest = ResourceLocation.fromNamespaceAndPath("witcherworld", "empty");
    }

    @Override
    public ResourceLocation getRewardType() {
        return ResourceLocation.fromNamespaceAndPath("witcherworld", "quest_reward");
    }

    @Override
    public void rewardPlayer(Player player) {
        // The lookup runs at grant time against the live registry, so the id is resolved only when
        // the reward is given, not when it is decoded. registryOrThrow fails if the quest registry
        // itself is absent.
        AttachmentsRegistry.addQuest(player, player.registryAccess().registryOrThrow(QuestRegistry.QUEST_REGISTRY).get(quest));
    }

    public static final MapCodec<QuestReward> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ResourceLocation.CODEC.fieldOf("quest").forGetter(QuestReward::getQuestId)
    ).apply(instance, QuestReward::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, QuestReward> STREAM_CODEC = StreamCodec.composite(
            ResourceLocation.STREAM_CODEC, QuestReward::getQuestId,
            QuestReward::new
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, List<QuestReward>> LIST_STREAM_CODEC = STREAM_CODEC.apply(ByteBufCodecs.collection(NonNullList::createWithCapacity));

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, QuestReward> streamCodec() {
        return STREAM_CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, List<QuestReward>> streamListCodec() {
        return LIST_STREAM_CODEC;
    }
}
