/*
 * Defines the five witcher class quests as suppliers in a static map that init() fills. Each
 * supplier builds a new quest through QuestBuilder and passes an empty callback to
 * buildAndRegister. QuestReward links the quests into one chain: witcher_path_1, witcher_path_2,
 * witcher_path_3, witcher_path_4, then swallow. Items also pass between quests: witcher_path_3
 * hands out one DECOCTIONS_OF_GRASSES, which witcher_path_4 consumes first. The three greater
 * mutagens collected in witcher_path_3 are the ones witcher_path_4 consumes.
 */
package com.pelvitix.witcherworld.core.registry.quests;

import com.pelvitix.bjornlib.quest.QuestBuilder;
import com.pelvitix.bjornlib.quest.rewards.ItemReward;
import com.pelvitix.bjornlib.quest.steps.CollectItemQuestStep;
import com.pelvitix.bjornlib.quest.steps.ConsumeQuestStep;
import com.pelvitix.bjornlib.quest.steps.KillMobQuestStep;
import com.pelvitix.bjornlib.quest.types.AnyOrderQuest;
import com.pelvitix.bjornlib.quest.types.OrderedQuest;
import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.witcherworld.common.quest.ClassReward;
import com.pelvitix.witcherworld.common.quest.CraftWitcherItemQuestStep;
import com.pelvitix.witcherworld.common.quest.DiagramReward;
import com.pelvitix.witcherworld.common.quest.LevelUpStep;
import com.pelvitix.witcherworld.common.quest.PlayerLevelReward;
import com.pelvitix.witcherworld.common.quest.PlayerXpReward;
import com.pelvitix.witcherworld.common.quest.QuestReward;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;
import com.pelvitix.witcherworld.core.registry.QuestRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

//Quest path for the witcher class
public class WitcherPath {
    /**
     * Empty until init() runs. Every key duplicates the id literal given to its QuestBuilder, so
     * renaming a quest means changing both, plus any QuestReward that names it.
     */
    public static Map<ResourceLocation, Supplier<Quest>> witcherQuests = new HashMap<>();

    /**
     * Quests are registered from the end of the chain back to the start; a HashMap keeps no order,
     * so this has no effect on lookups. Nothing is built here; the quests are only stored as
     * suppliers.
     */
    public static void init() {

        // Last quest in the chain: craft one BASIC_SWALLOW_POTION for 100 player XP. This step
        // uses the addStep overload with an extra true argument, as two steps of witcher_path_4
        // do.
        registerQuest(ResourceLocation.fromNamespaceAndPath("witcherworld", "swallow"), () -> new QuestBuilder(ResourceLocation.fromNamespaceAndPath("witcherworld", "swallow"), OrderedQuest::new)
                .setDescription(QuestRegistry.buildDescription("swallow"))
                .addStep(() -> new CraftWitcherItemQuestStep(QuestRegistry.buildEmptyStep(), new ItemStack(ItemRegistry.BASIC_SWALLOW_POTION), 1), true)
                .addReward(() -> new PlayerXpReward(100, true))
                .setQuestCategory(QuestRegistry.Categories.CLASS_QUEST)
                .buildAndRegister((resourceLocation, quest) -> {}));

        // Four ordered consume steps: one decoction, then one each of the greater red, green and
        // blue mutagens. Only the red and green steps pass the extra true argument. The rewards
        // add 3 player levels, grant the WITCHER class and unlock swallow.
        registerQuest(ResourceLocation.fromNamespaceAndPath("witcherworld", "witcher_path_4"), () -> new QuestBuilder(ResourceLocation.fromNamespaceAndPath("witcherworld", "witcher_path_4"), OrderedQuest::new)
                .setDescription(QuestRegistry.buildDescription("witcher_path_4"))
                .addStep(() -> new ConsumeQuestStep(QuestRegistry.buildStep("witcher_path_4.decoctions"), new ItemStack(ItemRegistry.DECOCTIONS_OF_GRASSES), 1))
                .addStep(() -> new ConsumeQuestStep(QuestRegistry.buildStep("witcher_path_4.mutagens"), new ItemStack(ItemRegistry.GREATER_RED_MUTAGEN), 1), true)
                .addStep(() -> new ConsumeQuestStep(QuestRegistry.buildEmptyStep(), new ItemStack(ItemRegistry.GREATER_GREEN_MUTAGEN), 1), true)
                .addStep(() -> new ConsumeQuestStep(QuestRegistry.buildEmptyStep(), new ItemStack(ItemRegistry.GREATER_BLUE_MUTAGEN), 1))
                .addReward(() -> new PlayerLevelReward(3))
                .addReward(() -> new ClassReward(PlayerClassRegistry.WITCHER.getId()))
                .addReward(() -> new QuestReward(ResourceLocation.fromNamespaceAndPath("witcherworld", "swallow")))
                .setQuestCategory(QuestRegistry.Categories.CLASS_QUEST)
                .buildAndRegister((resourceLocation, quest) -> {}));

        // The only AnyOrderQuest here, so the seven collect steps can be finished in any order.
        // They ask for 1 elder blood phial, 4 verbena, 2 monster essence, 1 alcohest and one of
        // each greater mutagen. The mutagen steps pass false as the last flag, where the others
        // pass true. The rewards give one decoction, a DiagramReward for the string
        // witcherworld:decoctions_of_grasses, and the link to witcher_path_4.
        registerQuest(ResourceLocation.fromNamespaceAndPath("witcherworld", "witcher_path_3"), () -> new QuestBuilder(ResourceLocation.fromNamespaceAndPath("witcherworld", "witcher_path_3"), AnyOrderQuest::new)
                .setDescription(QuestRegistry.buildDescription("witcher_path_3"))
                .addStep(() -> new CollectItemQuestStep(QuestRegistry.buildEmptyStep(), new ItemStack(ItemRegistry.ELDER_BLOOD_PHIAL), 1, true))
                .addStep(() -> new CollectItemQuestStep(QuestRegistry.buildEmptyStep(), new ItemStack(ItemRegistry.VERBENA), 4, true))
                .addStep(() -> new CollectItemQuestStep(QuestRegistry.buildEmptyStep(), new ItemStack(ItemRegistry.MONSTER_ESSENCE), 2, true))
                .addStep(() -> new CollectItemQuestStep(QuestRegistry.buildEmptyStep(), new ItemStack(ItemRegistry.ALCOHEST), 1, true))
                .addStep(() -> new CollectItemQuestStep(QuestRegistry.buildEmptyStep(), new ItemStack(ItemRegistry.GREATER_RED_MUTAGEN), 1, false))
                .addStep(() -> new CollectItemQuestStep(QuestRegistry.buildEmptyStep(), new ItemStack(ItemRegistry.GREATER_GREEN_MUTAGEN), 1, false))
                .addStep(() -> new CollectItemQuestStep(QuestRegistry.buildEmptyStep(), new ItemStack(ItemRegistry.GREATER_BLUE_MUTAGEN), 1, false))
                .addReward(() -> new ItemReward(new ItemStack(ItemRegistry.DECOCTIONS_OF_GRASSES, 1)))
                .addReward(() -> new DiagramReward("witcherworld:decoctions_of_grasses"))
                .addReward(() -> new QuestReward(ResourceLocation.fromNamespaceAndPath("witcherworld", "witcher_path_4")))
                .setQuestCategory(QuestRegistry.Categories.CLASS_QUEST)
                .buildAndRegister((resourceLocation, quest) -> {}));

        // Reach level 8 through LevelUpStep. The only reward is the link to witcher_path_3.
        registerQuest(ResourceLocation.fromNamespaceAndPath("witcherworld", "witcher_path_2"), () -> new QuestBuilder(ResourceLocation.fromNamespaceAndPath("witcherworld", "witcher_path_2"), OrderedQuest::new)
                .setDescription(QuestRegistry.buildDescription("witcher_path_2"))
                .addStep(() -> new LevelUpStep(QuestRegistry.buildEmptyStep(), 8))
                .addReward(() -> new QuestReward(ResourceLocation.fromNamespaceAndPath("witcherworld", "witcher_path_3")))
                .setQuestCategory(QuestRegistry.Categories.CLASS_QUEST)
                .buildAndRegister((resourceLocation, quest) -> {}));

        // Entry quest: kill 10 mobs with the witcherworld:drowner entity id, which unlocks
        // witcher_path_2.
        registerQuest(ResourceLocation.fromNamespaceAndPath("witcherworld", "witcher_path_1"), () -> new QuestBuilder(ResourceLocation.fromNamespaceAndPath("witcherworld", "witcher_path_1"), OrderedQuest::new)
                .setDescription(QuestRegistry.buildDescription("witcher_path_1"))
                .addStep(() -> new KillMobQuestStep(QuestRegistry.buildStep("witcher_path_1.kill_drowneds"), ResourceLocation.fromNamespaceAndPath("witcherworld","drowner"), 10))
                .addReward(() -> new QuestReward(ResourceLocation.fromNamespaceAndPath("witcherworld", "witcher_path_2")))
                .setQuestCategory(QuestRegistry.Categories.CLASS_QUEST)
                .buildAndRegister((resourceLocation, quest) -> {}));
    }

    /**
     * Returns the supplier stored earlier under that id, or null. A duplicate id replaces the
     * older quest without warning, and init() discards the return value.
     */
    private static Supplier<Quest> registerQuest(ResourceLocation resourceLocation, Supplier<Quest> questSupplier) {
        return witcherQuests.put(resourceLocation, questSupplier);
    }

}
