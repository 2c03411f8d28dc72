/*
 * Registers this mod's quest reward and step factories with bjornlib's quest registry, then fills
 * a map from quest id to a supplier that builds the quest. Each supplier runs its QuestBuilder
 * chain whenever it is called, so every get() runs the builder again. bootstrap must run before
 * baseQuests is read. It registers the factories first, then init adds the quests defined here
 * followed by the three path classes' quests. Categories holds the custom quest categories some of
 * these quests use, and the build helpers turn short paths into translation keys.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.bjornlib.quest.QuestBuilder;
import com.pelvitix.bjornlib.quest.categories.QuestCategory;
import com.pelvitix.bjornlib.quest.rewards.ItemReward;
import com.pelvitix.bjornlib.quest.steps.CollectItemQuestStep;
import com.pelvitix.bjornlib.quest.steps.ConsumeQuestStep;
import com.pelvitix.bjornlib.quest.steps.KillMobQuestStep;
import com.pelvitix.bjornlib.quest.types.OrderedQuest;
import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.witcherworld.common.quest.ClassReward;
import com.pelvitix.witcherworld.common.quest.CraftWitcherItemQuestStep;
import com.pelvitix.witcherworld.common.quest.DiagramReward;
import com.pelvitix.witcherworld.common.quest.LevelUpStep;
import com.pelvitix.witcherworld.common.quest.PlayerLevelReward;
import com.pelvitix.witcherworld.common.quest.PlayerXpReward;
import com.pelvitix.witcherworld.common.quest.QuestReward;
import com.pelvitix.witcherworld.common.quest.StructureStep;
import com.pelvitix.witcherworld.common.quest.UseAbilityQuestStep;
import com.pelvitix.witcherworld.common.quest.treasureshunt.TreasureHuntStep;
import com.pelvitix.witcherworld.common.quest.treasureshunt.TreasureTable;
import com.pelvitix.witcherworld.core.registry.quests.OldBloodPath;
import com.pelvitix.witcherworld.core.registry.quests.SorcererPath;
import com.pelvitix.witcherworld.core.registry.quests.WitcherPath;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;

public class QuestRegistry {

    /**
     * Maps a quest id to its supplier. It is public and mutable, and registerQuest replaces any
     * earlier supplier for the same id.
     */
    public static ConcurrentHashMap<ResourceLocation, Supplier<Quest>> baseQuests = new ConcurrentHashMap<>();

    /**
     * Same id as the first quest registered in init.
     */
    public static final ResourceLocation EMPTY = ResourceLocation.fromNamespaceAndPath("witcherworld", "empty");

    /**
     * Not assigned in this class. getEmpty dereferences it, so it must be set before getEmpty is
     * called.
     */
    public static Supplier<Quest> EMPTY_QUEST;

    /**
     * The registryAccess argument is not read, and the result comes only from EMPTY_QUEST.
     */
    public static Quest getEmpty(RegistryAccess registryAccess)
    {
        return EMPTY_QUEST.get();
    }

    public static void bootstrap()
    {
        // Written fully qualified because this class shares its simple name with the bjornlib
        // registry. Each id is paired with the factory for one reward type.
        com.pelvitix.bjornlib.registry.QuestRegistry.registerReward(ResourceLocation.fromNamespaceAndPath("witcherworld", "diagram_reward"), DiagramReward::new);
        com.pelvitix.bjornlib.registry.QuestRegistry.registerReward(ResourceLocation.fromNamespaceAndPath("witcherworld", "level_reward"), PlayerLevelReward::new);
        com.pelvitix.bjornlib.registry.QuestRegistry.registerReward(ResourceLocation.fromNamespaceAndPath("witcherworld", "class_reward"), ClassReward::new);
        com.pelvitix.bjornlib.registry.QuestRegistry.registerReward(ResourceLocation.fromNamespaceAndPath("witcherworld", "xp_reward"), PlayerXpReward::new);
        com.pelvitix.bjornlib.registry.QuestRegistry.registerReward(ResourceLocation.fromNamespaceAndPath("witcherworld", "quest_reward"), QuestReward::new);

        // Step factories are registered the same way, and all of this happens before init adds any
        // quest.
        com.pelvitix.bjornlib.registry.QuestRegistry.registerStep(ResourceLocation.fromNamespaceAndPath("witcherworld", "level_up_step"), LevelUpStep::new);
        com.pelvitix.bjornlib.registry.QuestRegistry.registerStep(ResourceLocation.fromNamespaceAndPath("witcherworld", "structure_step"), StructureStep::new);
        com.pelvitix.bjornlib.registry.QuestRegistry.registerStep(ResourceLocation.fromNamespaceAndPath("witcherworld", "craft_witcher_item_step"), CraftWitcherItemQuestStep::new);
        com.pelvitix.bjornlib.registry.QuestRegistry.registerStep(ResourceLocation.fromNamespaceAndPath("witcherworld", "treasure_hunt_step"), TreasureHuntStep::new);
        com.pelvitix.bjornlib.registry.QuestRegistry.registerStep(ResourceLocation.fromNamespaceAndPath("witcherworld", "use_ability_step"), UseAbilityQuestStep::new);

        init();
    }

    /**
     * Called by bootstrap. Calling it on its own skips the factory registration, and calling it
     * twice only overwrites the same ids with fresh suppliers.
     */
    public static void init()
    {
        // The callback given to buildAndRegister does nothing, so quests are stored only through
        // baseQuests. This quest has one kill step on witcherworld:drowner and an emerald reward.
        // Its keys become quest.description.witcherworld.empty and
        // quest.step.witcherworld.empty.empty.
        registerQuest(ResourceLocation.fromNamespaceAndPath("witcherworld", "empty"),
                () -> new QuestBuilder(ResourceLocation.fromNamespaceAndPath("witcherworld", "empty"), OrderedQuest::new)
                        .setDescription(buildDescription("empty"))
                        .addStep(() -> new KillMobQuestStep(buildStep("empty.empty"), ResourceLocation.fromNamespaceAndPath("witcherworld", "drowner"), 1))
                        .addReward(() -> new ItemReward(new ItemStack(Items.EMERALD, 1)))
                        .setQuestCategory(QuestCategory.MAIN_QUEST)
                        .buildAndRegister((resourceLocation,quest) -> {}));


        // Treasure-hunt sample with one step built from the igloo chest loot table paired with 50,
        // the string Igloo, and a lute plus 40 coins. It rewards 10 emeralds under
        // TREASURE_HUNT_QUEST.
        registerQuest(ResourceLocation.fromNamespaceAndPath("witcherworld", "test_treasure"),
                () -> new QuestBuilder(ResourceLocation.fromNamespaceAndPath("witcherworld", "test_treasure"), OrderedQuest::new)
                        .setDescription(buildDescription("empty"))
                        .addStep(() -> new TreasureHuntStep(buildStep("empty"), List.of(new TreasureTable(BuiltInLootTables.IGLOO_CHEST.location(), 50)), "Igloo", List.of(new ItemStack(ItemRegistry.LUTE, 1), new ItemStack(ItemRegistry.COINS, 40))))
                        .addReward(() -> new ItemReward(new ItemStack(Items.EMERALD, 10)))
                        .setQuestCategory(Categories.TREASURE_HUNT_QUEST)
                        .buildAndRegister((resourceLocation,quest) -> {}));


        // Contract sample whose single step refers to the ARACHA_CAVE structure by id, under
        // CONTRACT_QUEST.
        registerQuest(ResourceLocation.fromNamespaceAndPath("witcherworld", "test_contract"),
                () -> new QuestBuilder(ResourceLocation.fromNamespaceAndPath("witcherworld", "test_contract"), OrderedQuest::new)
                        .setDescription(buildDescription("empty"))
                        .addStep(() -> new StructureStep(buildStep("empty"), StructureRegistry.ARACHA_CAVE.getId()))
                        .addReward(() -> new ItemReward(new ItemStack(Items.EMERALD, 1)))
                        .setQuestCategory(Categories.CONTRACT_QUEST)
                        .buildAndRegister((resourceLocation,quest) -> {}));

        // Three steps are added in the order collect, kill, consume. The keys here are raw
        // strings, not built with buildDescription or buildStep.
        registerQuest(ResourceLocation.fromNamespaceAndPath("witcherworld", "test"),
                () -> new QuestBuilder(ResourceLocation.fromNamespaceAndPath("witcherworld", "test"), OrderedQuest::new)
                        .setDescription("quest.desc")
                        .addStep(() -> new CollectItemQuestStep("step.co", new ItemStack(Items.DIAMOND), 5, true))
                        .addStep(() -> new KillMobQuestStep("step.kill", ResourceLocation.withDefaultNamespace("spider"), 2))
                        .addStep(() -> new ConsumeQuestStep("step.consume", new ItemStack(Items.COOKED_BEEF), 1))
                        .addReward(() -> new ItemReward(new ItemStack(Items.EMERALD, 5)))
                        .setQuestCategory(QuestCategory.SECONDARY_QUEST)
                        .buildAndRegister((resourceLocation,quest) -> {}));

        // This quest and the next two each take one of the three steps above, reusing the same
        // keys and the same reward of 5 emeralds.
        registerQuest(ResourceLocation.fromNamespaceAndPath("witcherworld", "test_1"),
                () -> new QuestBuilder(ResourceLocation.fromNamespaceAndPath("witcherworld", "test_1"), OrderedQuest::new)
                .setDescription("quest.desc")
                .addStep(() -> new ConsumeQuestStep("step.consume", new ItemStack(Items.COOKED_BEEF), 1))
                .addReward(() -> new ItemReward(new ItemStack(Items.EMERALD, 5)))
                .setQuestCategory(QuestCategory.SECONDARY_QUEST)
                .buildAndRegister((resourceLocation,quest) -> {}));

        registerQuest(ResourceLocation.fromNamespaceAndPath("witcherworld", "test_2"),
                () -> new QuestBuilder(ResourceLocation.fromNamespaceAndPath("witcherworld", "test_2"), OrderedQuest::new)
                        .setDescription("quest.desc")
                        .addStep(() -> new KillMobQuestStep("step.kill", ResourceLocation.withDefaultNamespace("spider"), 2))
                        .addReward(() -> new ItemReward(new ItemStack(Items.EMERALD, 5)))
                        .setQuestCategory(QuestCategory.SECONDARY_QUEST)
                        .buildAndRegister((resourceLocation,quest) -> {}));

        registerQuest(ResourceLocation.fromNamespaceAndPath("witcherworld", "test_3"),
                () -> new QuestBuilder(ResourceLocation.fromNamespaceAndPath("witcherworld", "test_3"), OrderedQuest::new)
                        .setDescription("quest.desc")
                        .addStep(() -> new CollectItemQuestStep("step.co", new ItemStack(Items.DIAMOND), 5, true))
                        .addReward(() -> new ItemReward(new ItemStack(Items.EMERALD, 5)))
                        .setQuestCategory(QuestCategory.SECONDARY_QUEST)
                        .buildAndRegister((resourceLocation,quest) -> {}));

        // These run after the quests above, so any path quest that reuses one of these ids
        // replaces its supplier.
        WitcherPath.init();
        OldBloodPath.init();
        SorcererPath.init();
    }

    /**
     * Returns the supplier previously stored under the id, or null for a new id, and init ignores
     * the result.
     */
    private static Supplier<Quest> registerQuest(ResourceLocation resourceLocation, Supplier<Quest> questSupplier)
    {
        return baseQuests.put(resourceLocation, questSupplier);
    }

    public static String buildDescription(String path)
    {
        // Example: buildDescription("empty") gives quest.description.witcherworld.empty.
        return "quest.description.witcherworld." + path;
    }

    public static String buildStep(String path)
    {
        // Example: buildStep("empty.empty") gives quest.step.witcherworld.empty.empty.
        return "quest.step.witcherworld." + path;
    }

    public static String buildEmptyStep()
    {
        // Same string that buildStep("empty") returns.
        return "quest.step.witcherworld.empty";
    }

    /**
     * Plain static fields, created when this nested class is first used. Each pairs an id with a
     * color value.
     */
    public static class Categories {

        public static QuestCategory CLASS_QUEST = new QuestCategory()
                .setId(ResourceLocation.fromNamespaceAndPath("witcherworld", "class_quest"))
                .setColor(0xA34181);


        public static QuestCategory CONTRACT_QUEST = new QuestCategory()
                .setId(ResourceLocation.fromNamespaceAndPath("witcherworld", "contract_quest"))
                .setColor(0xD13D1B);

        public static QuestCategory TREASURE_HUNT_QUEST = new QuestCategory()
                .setId(ResourceLocation.fromNamespaceAndPath("witcherworld", "treasure_hunt_quest"))
                .setColor(0xCED41C);

    }
}
