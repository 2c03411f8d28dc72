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

/**
 * Steps one after another: the first step not completed is pending, and while a step unlocks the next
 * (doesUnlockNextStep) the steps after it are pending with it.
 */
public class OrderedQuest extends Quest<OrderedQuest> {
    public static final ResourceLocation TYPE = ResourceLocation.fromNamespaceAndPath("bjornlib", "ordered");
    public static final MapCodec<OrderedQuest> CODEC = questCodec(OrderedQuest::new);

    public OrderedQuest(ResourceLocation id, String descriptionKey, List<QuestStep<?>> steps, List<Reward<?>> rewards, QuestCategory category) {
        super(id, descriptionKey, steps, rewards, category);
    }

    @Override
    public ResourceLocation getQuestType() {
        return TYPE;
    }

    @Override
    public List<QuestStep<?>> getNextPendingSteps(Player player) {
        List<QuestStep<?>> pending = new ArrayList<>();
        int i = 0;
        while (i < steps.size() && steps.get(i).isCompleted()) i++;
        if (i == steps.size()) return pending;
        pending.add(steps.get(i));
        while (steps.get(i).doesUnlockNextStep() && i + 1 < steps.size()) {
            i++;
            if (!steps.get(i).isCompleted()) pending.add(steps.get(i));
        }
        return pending;
    }
}
