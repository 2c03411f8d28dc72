/*
 * Defines two sorcerer quests as suppliers in a static map that init() fills. Each supplier builds
 * a fresh quest through QuestBuilder and passes an empty buildAndRegister callback.
 * sorcerer_path_1 is a treasure hunt whose QuestReward names sorcerer_path_2. sorcerer_path_2 then
 * asks for the SORCERER_BOOK item that the hunt lists, plus a level-up, and grants the SORCERER
 * class.
 */
package com.pelvitix.witcherworld.core.registry.quests;

import com.pelvitix.bjornlib.quest.QuestBuilder;
import com.pelvitix.bjornlib.quest.rewards.ItemReward;
import com.pelvitix.bjornlib.quest.steps.CollectItemQuestStep;
import com.pelvitix.bjornlib.quest.types.OrderedQuest;
import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.witcherworld.common.quest.ClassReward;
import com.pelvitix.witcherworld.common.quest.LevelUpStep;
import com.pelvitix.witcherworld.common.quest.PlayerXpReward;
import com.pelvitix.witcherworld.common.quest.QuestReward;
import com.pelvitix.witcherworld.common.quest.treasureshunt.TreasureHuntStep;
import com.pelvitix.witcherworld.common.quest.treasureshunt.TreasureTable;
import com.pelvitix.witcherworld.core.WitcherLootTables;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;
import com.pelvitix.witcherworld.core.registry.QuestRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

//path quests for the sorcerer class
public class SorcererPath {
    /**
     * Filled by init(). Each key repeats the id given to its QuestBuilder, so both literals must
     * stay equal.
     */
    public static Map<ResourceLocation, Supplier<Quest>> sorcererQuests = new HashMap<>();

    /**
     * Registers sorcerer_path_2 before sorcerer_path_1. The order is irrelevant because lookups in
     * a HashMap go by key.
     */
    public static void init() {
        // Ordered steps: collect one SORCERER_BOOK, then reach level 8. The rewards are 100 player
        // XP, the class, and a stack of 5 emeralds.
        registerQuest(ResourceLocation.fromNamespaceAndPath("witcherworld", "sorcerer_path_2"), () -> new QuestBuilder(ResourceLocation.fromNamespaceAndPath("witcherworld", "sorcerer_path_2"), OrderedQuest::new)
                .setDescription(QuestRegistry.buildDescription("sorcerer_path_2"))
                .addStep(() -> new CollectItemQuestStep(QuestRegistry.buildEmptyStep(), new ItemStack(ItemRegistry.SORCERER_BOOK), 1, true))
                .addStep(() -> new LevelUpStep(QuestRegistry.buildEmptyStep(), 8))
                .addReward(() -> new PlayerXpReward(100f, true))
                .addReward(() -> new ClassReward(PlayerClassRegistry.SORCERER.getId()))
                .addReward(() -> new ItemReward(new ItemStack(Items.EMERALD, 5)))
                .setQuestCategory(QuestRegistry.Categories.CLASS_QUEST)
                .buildAndRegister((resourceLocation, quest) -> {}));

        // A single treasure-hunt step over one table, built from the CARTS_VALUABLES loot table
        // with the value 100. It is labelled "Velen Carts" and lists one SORCERER_BOOK, the same
        // item that sorcerer_path_2 collects.
        registerQuest(ResourceLocation.fromNamespaceAndPath("witcherworld", "sorcerer_path_1"), () -> new QuestBuilder(ResourceLocation.fromNamespaceAndPath("witcherworld", "sorcerer_path_1"), OrderedQuest::new)
                .setDescription(QuestRegistry.buildDescription("sorcerer_path_1"))
                .addStep(() -> new TreasureHuntStep(QuestRegistry.buildEmptyStep(), List.of(new TreasureTable(WitcherLootTables.CARTS_VALUABLES.location(), 100)), "Velen Carts",
                        List.of(new ItemStack(ItemRegistry.SORCERER_BOOK, 1))))
                .addReward(() -> new QuestReward(ResourceLocation.fromNamespaceAndPath("witcherworld", "sorcerer_path_2")))
                .setQuestCategory(QuestRegistry.Categories.CLASS_QUEST)
                .buildAndRegister((resourceLocation, quest) -> {}));
    }

    /**
     * Returns the previous supplier for that id, or null. A repeated id overwrites the older
     * entry.
     */
    private static Supplier<Quest> registerQuest(ResourceLocation resourceLocation, Supplier<Quest> questSupplier) {
        return sorcererQuests.put(resourceLocation, questSupplier);
    }
}
