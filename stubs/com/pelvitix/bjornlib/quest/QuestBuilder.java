// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.quest;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import com.pelvitix.bjornlib.quest.categories.QuestCategory;
import com.pelvitix.bjornlib.quest.rewards.Reward;
import com.pelvitix.bjornlib.quest.steps.QuestStep;
import com.pelvitix.bjornlib.quest.types.Quest;

import net.minecraft.resources.ResourceLocation;

/** Builds a fresh quest of the given type (OrderedQuest::new, AnyOrderQuest::new) and hands it to a callback. */
public class QuestBuilder {
    private final ResourceLocation id;
    private final QuestFactory factory;
    private String descriptionKey = "";
    private final List<Supplier<? extends QuestStep<?>>> steps = new ArrayList<>();
    private final List<Boolean> unlockNext = new ArrayList<>();
    private final List<Supplier<? extends Reward<?>>> rewards = new ArrayList<>();
    private QuestCategory category = QuestCategory.MAIN_QUEST;

    public QuestBuilder(ResourceLocation id, QuestFactory factory) {
        this.id = id;
        this.factory = factory;
    }

    public QuestBuilder setDescription(String descriptionKey) {
        this.descriptionKey = descriptionKey;
        return this;
    }

    public QuestBuilder addStep(Supplier<? extends QuestStep<?>> step) {
        return addStep(step, false);
    }

    /** unlockNext: in an ordered quest the step after this one may progress together with it. */
    public QuestBuilder addStep(Supplier<? extends QuestStep<?>> step, boolean unlockNext) {
        steps.add(step);
        this.unlockNext.add(unlockNext);
        return this;
    }

    public QuestBuilder addReward(Supplier<? extends Reward<?>> reward) {
        rewards.add(reward);
        return this;
    }

    public QuestBuilder setQuestCategory(QuestCategory category) {
        this.category = category;
        return this;
    }

    /** Builds a new quest (fresh steps and rewards), passes it to register and returns it. */
    public Quest<?> buildAndRegister(BiConsumer<ResourceLocation, Quest> register) {
        List<QuestStep<?>> builtSteps = new ArrayList<>();
        for (int i = 0; i < steps.size(); i++) {
            QuestStep<?> step = steps.get(i).get();
            if (unlockNext.get(i)) step.setUnlockNextStep(true);
            builtSteps.add(step);
        }
        List<Reward<?>> builtRewards = new ArrayList<>();
        for (Supplier<? extends Reward<?>> reward : rewards)
            builtRewards.add(reward.get());
        Quest<?> quest = factory.create(id, descriptionKey, builtSteps, builtRewards, category);
        register.accept(id, quest);
        return quest;
    }

    @FunctionalInterface
    public interface QuestFactory {
        Quest<?> create(ResourceLocation id, String descriptionKey, List<QuestStep<?>> steps, List<Reward<?>> rewards, QuestCategory category);
    }
}
