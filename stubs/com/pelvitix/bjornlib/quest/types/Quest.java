// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.quest.types;

import java.util.ArrayList;
import java.util.List;

import com.mojang.datafixers.util.Function5;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pelvitix.bjornlib.quest.categories.QuestCategory;
import com.pelvitix.bjornlib.quest.rewards.Reward;
import com.pelvitix.bjornlib.quest.steps.QuestStep;
import com.pelvitix.bjornlib.registry.QuestRegistry;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/** A quest: steps with their progress, rewards and a category. The codec carries the full progress. */
public abstract class Quest<T extends Quest<T>> {
    /** Dispatches on the quest type ("type") to OrderedQuest or AnyOrderQuest. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static final Codec<Quest> CODEC = ResourceLocation.CODEC.dispatch(Quest::getQuestType, QuestRegistry::questCodec);

    public final ResourceLocation id;
    protected final String descriptionKey;
    protected final List<QuestStep<?>> steps;
    protected final List<Reward<?>> rewards;
    protected final QuestCategory category;

    protected Quest(ResourceLocation id, String descriptionKey, List<QuestStep<?>> steps, List<Reward<?>> rewards, QuestCategory category) {
        this.id = id;
        this.descriptionKey = descriptionKey;
        this.steps = new ArrayList<>(steps);
        this.rewards = new ArrayList<>(rewards);
        this.category = category;
    }

    /** The map codec of a quest type: id, description, steps (with progress), rewards and category. */
    protected static <Q extends Quest<Q>> MapCodec<Q> questCodec(Function5<ResourceLocation, String, List<QuestStep<?>>, List<Reward<?>>, QuestCategory, Q> factory) {
        return RecordCodecBuilder.mapCodec(i -> i.group(
                ResourceLocation.CODEC.fieldOf("id").forGetter(q -> q.id),
                Codec.STRING.fieldOf("description").forGetter(q -> q.descriptionKey),
                QuestRegistry.STEP_CODEC.listOf().fieldOf("steps").forGetter(q -> q.steps),
                QuestRegistry.REWARD_CODEC.listOf().fieldOf("rewards").forGetter(q -> q.rewards),
                QuestCategory.CODEC.optionalFieldOf("category", QuestCategory.MAIN_QUEST).forGetter(q -> q.category)
        ).apply(i, factory));
    }

    public abstract ResourceLocation getQuestType();

    /** The steps that may progress now. */
    public abstract List<QuestStep<?>> getNextPendingSteps(Player player);

    public ResourceLocation getId() {
        return id;
    }

    public Component getName() {
        return Component.translatable("quest." + id.getNamespace() + "." + id.getPath());
    }

    public Component getDescription() {
        return Component.translatable(descriptionKey);
    }

    public QuestCategory getQuestCategory() {
        return category;
    }

    public List<Reward<?>> getRewards() {
        return rewards;
    }

    /** True once every step is completed. */
    public boolean isCompleted(Player player) {
        for (QuestStep<?> step : steps)
            if (!step.isCompleted()) return false;
        return true;
    }

    /** Clears the progress of every step. */
    public void reset() {
        for (QuestStep<?> step : steps)
            step.reset();
    }
}
