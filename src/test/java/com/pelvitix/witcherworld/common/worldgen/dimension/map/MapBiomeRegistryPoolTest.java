/*
 * Checks that a map colour resolves to the same biome as its resource key, that unknown colours
 * and out-of-order slope rules throw, and how a slope value picks the surface block.
 */
package com.pelvitix.witcherworld.common.worldgen.dimension.map;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.pelvitix.witcherworld.common.datagen.WitcherBiomes;
import com.pelvitix.witcherworld.example.ExampleHost;

import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** N2: map colours resolve to their biome, and a biome's surface block follows the terrain slope. */
class MapBiomeRegistryPoolTest {

    @BeforeAll
    static void start() {
        ExampleHost.start();
    }

    @Test
    void colourToBiomeAndSlopeToSurfaceBlock() {
        // This colour carries a 0xFF alpha byte yet matches the biome from the REDANIA key, so the
        // lookup goes by the RGB part.
        MapImageBiome redania = MapBiomeRegistryPool.getByColor(0xFFB79900);
        assertSame(redania, MapBiomeRegistryPool.getFromResourceKeyBiome(WitcherBiomes.REDANIA));
        MapSurfaceRules rules = redania.getTerrainBiomeData().getMapSurfaceRules();
        assertSame(Blocks.GRASS_BLOCK, rules.resolveBlock(40f));
        // The switch from grass to dirt lies between slope 40 and 40.5.
        assertSame(Blocks.DIRT, rules.resolveBlock(40.5f));
        assertSame(Blocks.STONE, rules.resolveBlock(70f)); // the generator caps slopes at 70
        assertThrows(RuntimeException.class, () -> MapBiomeRegistryPool.getByColor(0x123456));
        // Slope thresholds must be added in rising order; adding 30 after 40 throws.
        assertThrows(ArithmeticException.class, () -> new MapSurfaceRules().addSlopeInfo(40, Blocks.DIRT).addSlopeInfo(30, Blocks.STONE));
    }
}
