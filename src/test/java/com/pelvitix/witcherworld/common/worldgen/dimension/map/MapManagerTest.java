package com.pelvitix.witcherworld.common.worldgen.dimension.map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.example.ExampleHost;

import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** N1 + N7: the map unpacked at start-up, and the block / pixel / sector conversions over it. */
class MapManagerTest {

    @BeforeAll
    static void start() {
        ExampleHost.start();
    }

    /** N7 (with N1's tiles): the biome at a block is the map pixel the world maps to. */
    @Test
    void biomeAtABlockIsTheMapPixelOfThatBlock() {
        BufferedImage map = MapLoader.getImage();
        assertNotNull(map, "map.png not copied into " + MapLoader.DATA_FOLDER);
        // The odd step sizes scatter the samples across the world and across sectors.
        for (int x = 1_234; x < MapManager.WORLD_SIZE; x += 97_531) {
            for (int z = 5_678; z < MapManager.WORLD_SIZE; z += 123_457) {
                Point pixel = MapManager.worldToMapPixel(x, z);
                assertSame(MapBiomeRegistryPool.getByColor(map.getRGB(pixel.x, pixel.y)), MapManager.getBiomeAt(x, z), x + "," + z);
            }
        }
        // Blocks outside 0 to WORLD_SIZE - 1 get the fallback biome, so WORLD_SIZE itself is
        // outside.
        assertSame(MapBiomeRegistryPool.fallbackBiome, MapManager.getBiomeAt(-1, 10));
        assertSame(MapBiomeRegistryPool.fallbackBiome, MapManager.getBiomeAt(10, MapManager.WORLD_SIZE));
    }

    @Test
    void conversionsAtEdgesAndBelowZero() {
        // Block 12,345 lies 2,345 into sector 1, and 2,345 / 333.3 = 7.0 gives pixel 7. Block
        // 9,999 is pixel 29, the last of sector 0's 30 pixels.
        assertEquals(new Point(1, 0), MapManager.getSector(12_345, 9_999));
        assertEquals(new Point(7, 29), MapManager.getPixelInSector(12_345, 9_999));
        // Negative blocks belong to sector -1, counted from its own west/north edge.
        assertEquals(new Point(-1, -1), MapManager.getSector(-1, -10_000));
        // Division rounds down and not toward zero: -1 is the last block of sector -1 (pixel 29),
        // and -10,000 is its first (pixel 0).
        assertEquals(new Point(29, 0), MapManager.getPixelInSector(-1, -10_000));
        assertTrue(MapManager.isWorldCoordinateInBorder(0, MapManager.WORLD_SIZE - 1));
        assertFalse(MapManager.isWorldCoordinateInBorder(MapManager.WORLD_SIZE, 0));
        // A map click and back lands on the same pixel.
        Point world = MapManager.mapPixelToWorld(1500, 3);
        // 1,500 * 1,000,000 / 3,000 = 500,000, and 3 pixels give 1,000 blocks.
        assertEquals(new Point(500_000, 1_000), world);
        assertEquals(new Point(1500, 3), MapManager.worldToMapPixel(world.x, world.y));
    }
}
