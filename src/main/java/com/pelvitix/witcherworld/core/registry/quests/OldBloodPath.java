/*
 * Defines the three old blood class quests as suppliers in a static map keyed by quest id, which
 * init() fills. Each supplier builds a fresh quest through QuestBuilder every time it is called,
 * passing an empty callback to buildAndRegister. QuestReward links the quests into one chain:
 * old_blood_path_1 names old_blood_path_2, which names old_blood_path_3. Both old_blood_path_2 and
 * old_blood_path_3 grant the OLD_BLOOD class through ClassReward.
 */
package com.pelvitix.witcherworld.core.registry.quests;

import com.pelvitix.bjornlib.quest.QuestBuilder;
import com.pelvitix.bjornlib.quest.steps.CollectItemQuestStep;
import com.pelvitix.bjornlib.quest.steps.ConsumeQuestStep;
import com.pelvitix.bjornlib.quest.types.OrderedQuest;
import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.witcherworld.common.quest.ClassReward;
import com.pelvitix.witcherworld.common.quest.LevelUpStep;
import com.pelvitix.witcherworld.common.quest.QuestReward;
import com.pelvitix.witcherworld.common.quest.UseAbilityQuestStep;
import com.pelvitix.witcherworld.common.skills.human.elder.distortion.ElderDash;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;
import com.pelvitix.witcherworld.core.registry.QuestRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class OldBloodPath {
    /**
     * Empty until init() runs. Each key repeats the id literal passed to its QuestBuilder, so a
     * key and its builder id must be changed together.
     */
    public static Map<ResourceLocation, Supplier<Quest>> oldbloodQuests = new HashMap<>();

    /**
     * Only stores suppliers and builds no quest, so the item, skill and class values are first
     * read when a supplier is called. The entries go in from last to first, which does not matter
     * because a HashMap keeps no order.
     */
    public static void init() {
        // Last quest in the chain: the ability with ElderDash's id must be used five times, and
        // the class reward follows.
        registerQuest(ResourceLocation.fromNamespaceAndPath("witcherworld", "old_blood_path_3"), () -> new QuestBuilder(ResourceLocation.fromNamespaceAndPath("witcherworld", "old_blood_path_3"), OrderedQuest::new)
                .setDescription(QuestRegistry.buildDescription("old_blood_path_3"))
                .addStep(() -> new UseAbilityQuestStep(QuestRegistry.buildEmptyStep(), ElderDash.INSTANCE.getId(), 5))
                .addReward(() -> new ClassReward(PlayerClassRegistry.OLD_BLOOD.getId()))
                .setQuestCategory(QuestRegistry.Categories.CLASS_QUEST)
                .buildAndRegister((resourceLocation, quest) -> {}));

        // Two ordered steps on the same item: collect one ELDER_BLOOD_PHIAL, then consume one. The
        // rewards unlock old_blood_path_3 and also grant the class.
        registerQuest(ResourceLocation.fromNamespaceAndPath("witcherworld", "old_blood_path_2"), () -> new QuestBuilder(ResourceLocation.fromNamespaceAndPath("witcherworld", "old_blood_path_2"), OrderedQuest::new)
                .setDescription(QuestRegistry.buildDescription("old_blood_path_2"))
                .addStep(() -> new CollectItemQuestStep(QuestRegistry.buildEmptyStep(), new ItemStack(ItemRegistry.ELDER_BLOOD_PHIAL), 1, false))
                .addStep(() -> new ConsumeQuestStep(QuestRegistry.buildStep("old_blood_path_2.consume"), new ItemStack(ItemRegistry.ELDER_BLOOD_PHIAL), 1))
                .addReward(() -> new QuestReward(ResourceLocation.fromNamespaceAndPath("witcherworld", "old_blood_path_3")))
                .addReward(() -> new ClassReward(PlayerClassRegistry.OLD_BLOOD.getId()))
                .setQuestCategory(QuestRegistry.Categories.CLASS_QUEST)
                .buildAndRegister((resourceLocation, quest) -> {}));

        // Entry quest: reach level 5 through LevelUpStep. Its only reward is the link to
        // old_blood_path_2.
        registerQuest(ResourceLocation.fromNamespaceAndPath("witcherworld", "old_blood_path_1"), () -> new QuestBuilder(ResourceLocation.fromNamespaceAndPath("witcherworld", "old_blood_path_1"), OrderedQuest::new)
                .setDescription(QuestRegistry.buildDescription("old_blood_path_1"))
                .addStep(() -> new LevelUpStep(QuestRegistry.buildEmptyStep(), 5))
                .addReward(() -> new QuestReward(ResourceLocation.fromNamespaceAndPath("witcherworld", "old_blood_path_2")))
                .setQuestCategory(QuestRegistry.Categories.CLASS_QUEST)
                .buildAndRegister((resourceLocation, quest) -> {}));
    }

    /**
     * Returns the supplier stored earlier under the same id, or null. A duplicate id replaces the
     * earlier entry, and init() ignores the return value.
     */
    private static Supplier<Quest> registerQuest(ResourceLocation resourceLocation, Supplier<Quest> questSupplier) {
        return oldbloodQuests.put(resourceLocation, questSupplier);
    }
}
