/*
 * Adds mod loot to vanilla chests as their loot tables load. For a table whose name starts with
 * "minecraft:chests/", the rest of the name is matched against a fixed set of chest types. For a
 * match, one extra pool is appended, holding a single entry that points at the mod's matching
 * inject table with a chosen weight. getInjectPool builds that pool around the entry from
 * getInjectEntry. Any other table is left unchanged.
 */
package com.pelvitix.witcherworld.common;

import com.pelvitix.witcherworld.core.WitcherLootTables;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.entries.NestedLootTable;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.LootTableLoadEvent;

@EventBusSubscriber(modid = "witcherworld")
public class LootHandler {
    @SubscribeEvent
    public static void lootLoad(LootTableLoadEvent evt) {
        String prefix = "minecraft:chests/";
        String name = evt.getName().toString();

        // Don't touch any custom loot tables
        if (name.startsWith(prefix)) {
            // Because the name starts with the prefix, indexOf is 0 and this strips it.
            // "minecraft:chests/desert_pyramid" becomes "desert_pyramid", while nested names such
            // as "village/..." keep their folder and match no case.
            String file = name.substring(name.indexOf(prefix) + prefix.length());
            LootPool p = null;

            switch (file) {
                case "abandoned_mineshaft":
                    p = getInjectPool(WitcherLootTables.INJECT_ABANDONED_MINESHAFT, 4);
                    break;
                case "buried_treasure":
                    p = getInjectPool(WitcherLootTables.INJECT_BURIED_TREASURE, 5);
                    break;
                case "pillager_outpost":
                    p = getInjectPool(WitcherLootTables.INJECT_PILLAGER_OUTPOST, 5);
                    break;
                case "desert_pyramid":
                    p = getInjectPool(WitcherLootTables.INJECT_DESERT_PYRAMID, 5);
                    break;
                case "underwater_ruin_big":
                    p = getInjectPool(WitcherLootTables.INJECT_UNDERWATER_RUIN_BIG, 3);
                    break;
                case "shipwreck_treasure":
                    p = getInjectPool(WitcherLootTables.INJECT_SHIPWRECK_TREASURE, 3);
                    break;
                case "underwater_ruin_small":
                    p = getInjectPool(WitcherLootTables.INJECT_UNDERWATER_RUIN_SMALL, 2);
                    break;
            }

            // Names without a case leave p null, so their tables get no extra pool.
            if (p != null) {
                evt.getTable().addPool(p);
            }
        }
    }

    private static LootPool getInjectPool(ResourceKey<LootTable> injectTable, int weight) {
        // Every injected pool has the same name, and each table receives at most one of them.
        return LootPool.lootPool().add(getInjectEntry(injectTable, weight)).name("witcherworld_inject").build();
    }

    private static LootPoolSingletonContainer.Builder<?> getInjectEntry(ResourceKey<LootTable> injectTable, int weight) {
        // The weight sets this entry's share among the pool's entries, and the pool built here
        // holds only this one entry.
        return NestedLootTable.lootTableReference(injectTable).setWeight(weight);
    }
}
