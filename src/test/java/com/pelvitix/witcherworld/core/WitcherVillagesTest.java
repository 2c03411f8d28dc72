/*
 * Checks, against a started server's template pool registry, that the five vanilla village house
 * pools hold only the mod's houses once startup is done. For each pool it sums the weights of the
 * raw entries and compares that sum with pool.size(), which counts each element once per unit of
 * weight. It also counts raw entries over all five pools.
 */
package com.pelvitix.witcherworld.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.datafixers.util.Pair;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import org.junit.jupiter.api.Test;

/** When the server is about to start, the mod's houses join vanilla's five village house pools. */
class WitcherVillagesTest {
    @Test
    void theVillageHousePoolsHoldTheModsHouses() {
        Registry<StructureTemplatePool> pools = ExampleHost.start().server().registryAccess().registryOrThrow(Registries.TEMPLATE_POOL);
        int houses = 0;
        for (String biome : List.of("plains", "taiga", "snowy", "savanna", "desert")) {
            StructureTemplatePool pool = pools.get(ResourceLocation.withDefaultNamespace("village/" + biome + "/houses"));
            int weights = 0;
            // rawTemplates holds one element and weight pair per entry, so any vanilla house still
            // in the pool fails the contains check with the element and biome in the message.
            for (Pair<StructurePoolElement, Integer> house : pool.rawTemplates) {
                assertTrue(house.getFirst().toString().contains("witcherworld:village/houses/"), house.getFirst() + " in " + biome);
                weights += house.getSecond();
                houses++;
            }
            assertEquals(weights, pool.size(), biome + ": each house placed as often as its weight");
        }
        // This counts raw entries, not weights: a house with weight 3 adds one here but three to
        // that pool's size().
        assertEquals(20, houses);
    }
}
