// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.quest.types;

import java.util.ArrayList;
import java.util.List;

import com.mojang.serialization.MapCodec;
import com.pelvitix.bjornlib.quest.categories.QuestCategory;
import com.pelvitix.bjornlib.quest.rewards.Reward;
import com.pelvitix.bjornlib.quest.steps.QuestStep;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/** Steps in any order: every step not completed is pending. */
public class AnyOrderQuest extends Quest<AnyOrderQuest> {
    public static final ResourceLocation TYPE = ResourceLocation.fromNamespaceAndPath("bjornlib", "any_order");
    public static final MapCodec<AnyOrderQuest> CODEC = questCodec(AnyOrderQuest::new);

    public AnyOrderQuest(ResourceLocation id, String descriptionKey, List<QuestStep<?>> steps, List<Reward<?>> rewards, QuestCategory category) {
        super(id, descriptionKey, steps, rewards, category);
    }

    @Override
    public ResourceLocation getQuestType() {
        return TYPE;
    }

    @Override
    public List<QuestStep<?>> getNextPendingSteps(Player player) {
        List<QuestStep<?>> pending = new ArrayList<>();
        for (QuestStep<?> step : steps)
            if (!step.isCompleted()) pending.add(step);
        return pending;
    }
}
