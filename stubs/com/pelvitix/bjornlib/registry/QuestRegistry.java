// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.pelvitix.bjornlib.quest.rewards.ItemReward;
import com.pelvitix.bjornlib.quest.rewards.Reward;
import com.pelvitix.bjornlib.quest.steps.CollectItemQuestStep;
import com.pelvitix.bjornlib.quest.steps.ConsumeQuestStep;
import com.pelvitix.bjornlib.quest.steps.KillMobQuestStep;
import com.pelvitix.bjornlib.quest.steps.QuestStep;
import com.pelvitix.bjornlib.quest.types.AnyOrderQuest;
import com.pelvitix.bjornlib.quest.types.OrderedQuest;
import com.pelvitix.bjornlib.quest.types.Quest;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;

/**
 * The quest datapack registry (data/<ns>/bjornlib/quests/*.json, synced to clients) and the tables of
 * step, reward and quest types that the quest codecs dispatch on.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class QuestRegistry {
    public static final ResourceKey<Registry<Quest>> QUEST_REGISTRY = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("bjornlib", "quests"));

    private static final Map<ResourceLocation, Supplier<? extends QuestStep<?>>> STEPS = new ConcurrentHashMap<>();
    private static final Map<ResourceLocation, Supplier<? extends Reward<?>>> REWARDS = new ConcurrentHashMap<>();
    private static final Map<ResourceLocation, MapCodec<? extends QuestStep<?>>> STEP_CODECS = new ConcurrentHashMap<>();
    private static final Map<ResourceLocation, MapCodec<? extends Reward<?>>> REWARD_CODECS = new ConcurrentHashMap<>();

    /** A step, dispatched on its getStepType() under "type". */
    public static final Codec<QuestStep<?>> STEP_CODEC = ResourceLocation.CODEC.dispatch(QuestStep::getStepType, QuestRegistry::stepCodec);
    /** A reward, dispatched on its getRewardType() under "type". */
    public static final Codec<Reward<?>> REWARD_CODEC = ResourceLocation.CODEC.dispatch(Reward::getRewardType, QuestRegistry::rewardCodec);

    static {
        registerStep(KillMobQuestStep.TYPE, KillMobQuestStep::new);
        registerStep(ConsumeQuestStep.TYPE, ConsumeQuestStep::new);
        registerStep(CollectItemQuestStep.TYPE, CollectItemQuestStep::new);
        registerReward(ItemReward.TYPE, ItemReward::new);
    }

    private QuestRegistry() {
    }

    /** Registers a step type; type must equal the step's getStepType(). */
    public static void registerStep(ResourceLocation type, Supplier<? extends QuestStep<?>> factory) {
        STEPS.put(type, factory);
        STEP_CODECS.remove(type);
    }

    /** Registers a reward type; type must equal the reward's getRewardType(). */
    public static void registerReward(ResourceLocation type, Supplier<? extends Reward<?>> factory) {
        REWARDS.put(type, factory);
        REWARD_CODECS.remove(type);
    }

    private static MapCodec<? extends QuestStep<?>> stepCodec(ResourceLocation type) {
        Supplier<? extends QuestStep<?>> factory = STEPS.get(type);
        if (factory == null) throw new IllegalArgumentException("Unknown quest step type: " + type);
        return STEP_CODECS.computeIfAbsent(type, t -> (MapCodec) factory.get().codec());
    }

    private static MapCodec<? extends Reward<?>> rewardCodec(ResourceLocation type) {
        Supplier<? extends Reward<?>> factory = REWARDS.get(type);
        if (factory == null) throw new IllegalArgumentException("Unknown quest reward type: " + type);
        return REWARD_CODECS.computeIfAbsent(type, t -> (MapCodec) factory.get().codec());
    }

    /** The codec of a quest type (bjornlib:ordered, bjornlib:any_order). */
    public static MapCodec<? extends Quest> questCodec(ResourceLocation type) {
        if (OrderedQuest.TYPE.equals(type)) return OrderedQuest.CODEC;
        if (AnyOrderQuest.TYPE.equals(type)) return AnyOrderQuest.CODEC;
        throw new IllegalArgumentException("Unknown quest type: " + type);
    }

    /** Mod bus: the quest registry is a datapack registry with the same codec on disk and on the network. */
    public static void registerDataPackRegistry(DataPackRegistryEvent.NewRegistry event) {
        event.dataPackRegistry(QUEST_REGISTRY, Quest.CODEC, Quest.CODEC, builder -> builder.sync(true));
    }
}
