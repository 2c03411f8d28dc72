package com.pelvitix.witcherworld.common.worldgen.dimension.gen.roads;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.common.worldgen.dimension.map.MapLoader;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * N5: roads traced from a road image and the road test the chunk generator asks per column. The
 * shipped paths.png is fully transparent, so the start traces no road; a small image is used here
 * and the shipped one is traced again afterwards.
 */
class RoadGeometryTest {
    /**
     * 1,000,000 blocks over 3,000 pixels gives about 333.33 blocks per pixel.
     */
    private static final double BLOCKS_PER_PIXEL = 1_000_000 / 3000.0;

    @BeforeAll
    static void start() {
        ExampleHost.start();
    }

    /** A T-shaped road: blocks within 3.5 of the centre lines are road, past the ends and beside them not. */
    @Test
    void roadWidthAndEndsOfATracedJunction() {
        BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
        for (int x = 2; x <= 17; x++) {
            // An opaque row at y 10 from pixel 2 to 17, together with the column below at x 10
            // from y 3 to 9, forms the T.
            image.setRGB(x, 10, 0xFF000000);
        }
        for (int y = 3; y < 10; y++) {
            image.setRGB(10, y, 0xFF000000);
        }
        image.setRGB(5, 5, 0x10000000); // nearly transparent: not a road
        try {
            RoadGeometry.initialize(image);
            // Adding 0.5 targets the pixel centre. For example, 10.5 * 333.33 = 3,500.
            int onRoadX = (int) (5.5 * BLOCKS_PER_PIXEL);
            int centreZ = (int) (10.5 * BLOCKS_PER_PIXEL);
            assertEquals(3500, centreZ);
            assertTrue(RoadManager.isRoadBlock(onRoadX, centreZ));
            // With a half width of 3.5, an offset of 3 from the centre line is still road and an
            // offset of 4 is not.
            assertTrue(RoadManager.isRoadBlock(onRoadX, centreZ + 3));
            assertFalse(RoadManager.isRoadBlock(onRoadX, centreZ + 4));
            // This point is 3 blocks west of the vertical arm's centre line.
            assertTrue(RoadManager.isRoadBlock((int) (10.5 * BLOCKS_PER_PIXEL) - 3, (int) (4.5 * BLOCKS_PER_PIXEL)));
            // Past the west end (pixel 2) and at the faint pixel there is no road.
            assertFalse(RoadManager.isRoadBlock((int) (1.9 * BLOCKS_PER_PIXEL), centreZ));
            // This is the centre of the faint pixel (5, 5).
            assertFalse(RoadManager.isRoadBlock((int) (5.5 * BLOCKS_PER_PIXEL), (int) (5.5 * BLOCKS_PER_PIXEL)));
            // The straight arms are simplified to their end points: every segment is axis-aligned.
            for (RoadGeometry.Segment s : RoadGeometry.getSegments()) {
                assertTrue(s.start().x() == s.end().x() || s.start().y() == s.end().y(), s.toString());
            }
        } finally {
            // RoadGeometry holds static state, so the shipped image is traced again for the tests
            // that follow, even when an assertion fails.
            RoadGeometry.initialize(MapLoader.getPathsImage());
        }
    }
}
