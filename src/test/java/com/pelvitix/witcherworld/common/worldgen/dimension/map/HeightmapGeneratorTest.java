/*
 * Checks the step that turns the biome map into the height-data image, and the normaliser range
 * taken from biome height scales. The base helper computes each biome's expected pixel. That
 * expected pixel is compared against uniform areas of the shipped map and a two-biome border
 * strip, and blend-factor lookups are checked beside them. The normaliser's MIN_HEIGHT and
 * MAX_HEIGHT are shared static fields, so each test that changes them saves them first and
 * restores them in finally. ExampleHost.start runs once before all tests and provides the map, the
 * written height image and the biome registry.
 */
package com.pelvitix.witcherworld.common.worldgen.dimension.map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.example.ExampleHost;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** N3: the biome map blurred into the height-data image (R = height, G = height scale, B = noise scale). */
class HeightmapGeneratorTest {
    private static final int REDANIA = 0xB79900;   // height 10, plains
    private static final int OCEAN = 0x2A38A3;     // height -30, ocean

    @BeforeAll
    static void start() {
        ExampleHost.start();
    }

    /**
     * Red maps a biome height from -100..300 onto 0..255, green a height scale from 0..300, and
     * blue a noise scale from 0..0.1, each truncated by the int cast. For REDANIA, height 10 gives
     * 255 * 110 / 400 = 70.125, so red 70; OCEAN's -30 gives 44.625, so red 44.
     */
    private static Color base(int rgb) {
        MapImageBiome biome = MapBiomeRegistryPool.getByColor(rgb);
        return new Color((int) (255 * ((biome.getHeight() + 100f) / 400f)),
                (int) (255 * (biome.getBiomeData().getHeightScale() / 300.0)),
                (int) (255 * (biome.getBiomeData().getNoiseScale() / 0.1)));
    }

    /** The start wrote height/height_map.png; inside a one-biome area it holds that biome's own values. */
    @Test
    void startWroteTheHeightImageFromTheMap() {
        BufferedImage map = MapLoader.getImage();
        BufferedImage heights = MapLoader.getHeightImage();
        assertNotNull(heights, "height_map.png not written");
        assertEquals(map.getWidth(), heights.getWidth());
        int checked = 0;
        // Samples every 37th column and 41st row inside a 20-pixel margin, so the 16-pixel reach
        // of uniform stays inside the image, and stops after 20 matching points.
        for (int x = 20; x < map.getWidth() - 20 && checked < 20; x += 37) {
            for (int y = 20; y < map.getHeight() - 20 && checked < 20; y += 41) {
                if (uniform(map, x, y, 16)) {
                    int rgb = map.getRGB(x, y) & 0xFFFFFF;
                    assertClose(base(rgb), heights.getRGB(x, y), "pixel " + x + "," + y);
                    checked++;
                }
            }
        }
        assertTrue(checked > 0, "no one-biome area found in map.png");
    }

    /**
     * N1 + N3, the first start's map step as the mod's constructor runs it in a fresh folder (here the height map is
     * already written, so it is reused): the normaliser takes its range from the map's biome colours.
     */
    @Test
    void firstStartSetsTheNormaliserFromTheMapsBiomes() {
        double min = HeightmapNormalizer.MIN_HEIGHT;
        double max = HeightmapNormalizer.MAX_HEIGHT;
        try {
            // NaN fails every comparison, so the MIN < MAX assertion below passes only if
            // copyImageToDataFolder writes both fields itself.
            HeightmapNormalizer.MIN_HEIGHT = Double.NaN;
            HeightmapNormalizer.MAX_HEIGHT = Double.NaN;
            MapLoader.copyImageToDataFolder();
            BufferedImage map = MapLoader.getImage();
            assertTrue(HeightmapNormalizer.MIN_HEIGHT < HeightmapNormalizer.MAX_HEIGHT, "range not set");
            for (int x = 0; x < map.getWidth(); x += 97) {
                for (int y = 0; y < map.getHeight(); y += 89) {
                    double scale = MapBiomeRegistryPool.getByColor(map.getRGB(x, y) & 0xFFFFFF).getBiomeData().getHeightScale();
                    assertTrue(scale >= HeightmapNormalizer.MIN_HEIGHT && scale <= HeightmapNormalizer.MAX_HEIGHT, x + "," + y);
                }
            }
        } finally {
            // These are shared statics, so the earlier values are put back even when an assertion
            // fails.
            HeightmapNormalizer.MIN_HEIGHT = min;
            HeightmapNormalizer.MAX_HEIGHT = max;
        }
    }

    /** Channels equal up to the float rounding of the weighted average. */
    private static void assertClose(Color expected, int rgb, String where) {
        Color actual = new Color(rgb);
        assertEquals(expected.getRed(), actual.getRed(), 1, where);
        assertEquals(expected.getGreen(), actual.getGreen(), 1, where);
        assertEquals(expected.getBlue(), actual.getBlue(), 1, where);
    }

    /**
     * Compares full ARGB values over a square of side 2 * reach + 1 around the pixel and returns
     * false at the first difference; reach 16 means 33 by 33 pixels.
     */
    private static boolean uniform(BufferedImage map, int x, int y, int reach) {
        int rgb = map.getRGB(x, y);
        for (int dx = -reach; dx <= reach; dx++) {
            for (int dy = -reach; dy <= reach; dy++) {
                if (map.getRGB(x + dx, y + dy) != rgb) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Land next to sea: each side is pulled toward the other only near the border; the normaliser takes the height-scale range. */
    @Test
    void borderBlendsBothWaysAndNormaliserRange() {
        // Columns 0 to 5 are land and 6 to 11 are sea, so the border lies between columns 5 and 6,
        // and columns 0 and 11 are farthest from it.
        BufferedImage image = new BufferedImage(12, 3, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 12; x++) {
            for (int y = 0; y < 3; y++) {
                image.setRGB(x, y, x < 6 ? REDANIA : OCEAN);
            }
        }
        BufferedImage data = HeightmapGenerator.createInterpolatedDataMap(image, 1);
        int landR = base(REDANIA).getRed();
        int seaR = base(OCEAN).getRed();
        assertClose(base(REDANIA), data.getRGB(0, 1), "far land");
        assertClose(base(OCEAN), data.getRGB(11, 1), "far sea");
        int landEdge = new Color(data.getRGB(5, 1)).getRed();
        int seaEdge = new Color(data.getRGB(6, 1)).getRed();
        // Strict bounds: each edge column must move toward the other biome's red without reaching
        // it, while columns 0 and 11 keep their own colour within 1.
        assertTrue(landEdge < landR && landEdge > seaR, "land edge " + landEdge);
        assertTrue(seaEdge > seaR && seaEdge < landR, "sea edge " + seaEdge);

        double min = HeightmapNormalizer.MIN_HEIGHT;
        double max = HeightmapNormalizer.MAX_HEIGHT;
        try {
            HeightmapNormalizer.initializeFromImage(image);
            // The strip holds only these two biomes, so 3 and 12 are the lowest and highest height
            // scale present.
            assertEquals(3.0, HeightmapNormalizer.MIN_HEIGHT);
            assertEquals(12.0, HeightmapNormalizer.MAX_HEIGHT);
        } finally {
            HeightmapNormalizer.MIN_HEIGHT = min;
            HeightmapNormalizer.MAX_HEIGHT = max;
        }
    }

    /** A pair's own blending preference wins over the plain blend factors. */
    @Test
    void specificBlendFactor() {
        MapImageBiome velenPlains = MapBiomeRegistryPool.getByColor(0xD29860);
        MapImageBiome swampSurround = MapBiomeRegistryPool.getByColor(0x0E786A);
        // Both argument orders give 0.1, so the pair lookup does not depend on which biome comes
        // first; a null first biome yields 0.5.
        assertEquals(0.1f, HeightmapGenerator.getSpecificBlendFactor(velenPlains, swampSurround), 1e-6);
        assertEquals(0.1f, HeightmapGenerator.getSpecificBlendFactor(swampSurround, velenPlains), 1e-6);
        MapImageBiome redania = MapBiomeRegistryPool.getByColor(REDANIA);
        MapImageBiome nilfgaard = MapBiomeRegistryPool.getByColor(0x8581BE);
        assertEquals(0.6f, HeightmapGenerator.getSpecificBlendFactor(nilfgaard, redania), 1e-6);
        assertEquals(0.5f, HeightmapGenerator.getSpecificBlendFactor(null, redania), 1e-6);
    }
}
