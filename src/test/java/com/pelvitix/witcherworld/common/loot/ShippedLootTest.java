/*
 * Runs loot the way the game does. An empty table is given its id, and its load event is posted so
 * chest injection can add pools. getRandomItems then rolls the table, and the global loot
 * modifiers the host loaded from the mod's data run on the result. No modifier is built by hand
 * here, so the conditions in the shipped JSON take part in the outcome.
 */
package com.pelvitix.witcherworld.common.loot;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The shipped global loot modifiers and chest tables, loaded by the start, at work when the game rolls a table. */
class ShippedLootTest {
    private static ServerLevel level;

    @BeforeAll
    static void start() {
        level = ExampleHost.start().server().overworld();
    }

    /** A table as the server loads it from vanilla's data (here without pools), under its id, with its load event. */
    private static LootTable vanillaTable(String id) {
        LootTable table = LootTable.lootTable().build();
        // The id is set on the table itself because the rolls below carry only empty params. The
        // table's own id is what lets shipped conditions tell one table from another.
        table.setLootTableId(ResourceLocation.parse(id));
        NeoForge.EVENT_BUS.post(new LootTableLoadEvent(table.getLootTableId(), table));
        return table;
    }

    private static List<ItemStack> roll(LootTable table, int times) {
        List<ItemStack> loot = new ArrayList<>();
        for (int i = 0; i < times; i++) {
            // Each roll uses fresh empty params. Empty stacks are filtered out so sizes count only
            // real items.
            table.getRandomItems(new LootParams.Builder(level).create()).stream().filter(stack -> !stack.isEmpty()).forEach(loot::add);
        }
        return loot;
    }

    @Test
    void drownedDropsGetDrownerBrainsFromTheShippedModifier() {
        List<ItemStack> drowned = roll(vanillaTable("minecraft:entities/drowned"), 200);
        assertTrue(drowned.stream().anyMatch(stack -> stack.is(ItemRegistry.DROWNER_BRAIN.get())));
        // the modifier's loot_table_id condition keeps the brains to the drowned's table
        assertTrue(roll(vanillaTable("minecraft:entities/husk"), 200).stream().noneMatch(stack -> stack.is(ItemRegistry.DROWNER_BRAIN.get())));
    }

    @Test
    void vanillaChestsRollTheInjectedWitcherPool() {
        for (String chest : List.of("abandoned_mineshaft", "buried_treasure", "pillager_outpost", "desert_pyramid",
                "underwater_ruin_big", "underwater_ruin_small", "shipwreck_treasure")) {
            List<ItemStack> loot = roll(vanillaTable("minecraft:chests/" + chest), 20);
            // The tables start with no pools, so everything counted comes from injection. The
            // check asks for at least one stack per chest on average over 20 chests.
            assertTrue(loot.size() >= 20, chest + " gave " + loot.size() + " stacks in 20 chests");
            // Every item must come from the witcherworld namespace, because the injected pool is
            // the only source of loot here.
            assertTrue(loot.stream().allMatch(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getNamespace().equals("witcherworld")), chest);
        }
        // An uninjected chest with no pools rolls nothing. The empty result shows neither
        // injection nor a modifier touched it.
        assertTrue(roll(vanillaTable("minecraft:chests/village/village_weaponsmith"), 20).isEmpty());
    }
}
