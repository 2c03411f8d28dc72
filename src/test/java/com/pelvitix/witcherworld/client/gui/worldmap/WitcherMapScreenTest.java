/*
 * Checks the map image written at start-up against the plain map and the icon sheet on the
 * classpath. Under every opaque icon pixel, the written colour must match the icon. Elsewhere, on
 * a 7-pixel sample grid, it must match the unstamped map. Colours are compared with the alpha byte
 * forced to 0xFF, so only RGB counts.
 */
package com.pelvitix.witcherworld.client.gui.worldmap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.common.worldgen.dimension.map.MapLoader;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.MapManager;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.WitcherDimensionStructureTracker;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.management.ManagementFactory;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * N12: client setup writes map_with_icons.png, the map with each tracked place's 4x4 icon stamped
 * on it. The shipped icon sheet (witcher_map_ui.png) is fully transparent, so here the stamping
 * leaves the map as it is; the opaque-icon check applies once a real sheet is shipped.
 */
class WitcherMapScreenTest {

    @BeforeAll
    static void start() {
        ExampleHost.start();
    }

    @Test
    void clientSetupStampsAnIconOnEveryPlace() throws Exception {
        File file = new File(MapLoader.DATA_FOLDER, "map_with_icons.png");
        // The file must have been modified no earlier than two seconds before the JVM started, so
        // a file left by an earlier run fails.
        assertTrue(file.lastModified() >= ManagementFactory.getRuntimeMXBean().getStartTime() - 2_000, "not written by this start");
        BufferedImage written = ImageIO.read(file);
        BufferedImage map = MapLoader.getImage();
        BufferedImage sheet;
        try (InputStream in = WitcherMapScreen.class.getClassLoader().getResourceAsStream("assets/witcherworld/textures/gui/witcher_map_ui.png")) {
            assertNotNull(in);
            sheet = ImageIO.read(in);
        }
        assertEquals(map.getWidth(), written.getWidth());
        // Marks the pixels that an opaque icon pixel covered, so the later sweep skips them.
        boolean[][] stamped = new boolean[map.getWidth()][map.getHeight()];
        for (WitcherDimensionStructureTracker.StructureData place : WitcherDimensionStructureTracker.structureData) {
            Point pixel = MapManager.worldToMapPixel(place.position().x, place.position().y);
            for (int dx = 0; dx < 4; dx++) {
                for (int dy = 0; dy < 4; dy++) {
                    int icon = sheet.getRGB(place.iconUV().x + dx, place.iconUV().y + dy);
                    // Alpha is the top byte, and >>> keeps it non-negative, so any alpha above 0
                    // counts as drawn.
                    if ((icon >>> 24) > 0) {
                        // Icons are centred on the place's pixel: for pixel (100, 50), the 4x4
                        // icon covers x 98 to 101 and y 48 to 51.
                        int x = pixel.x - 2 + dx;
                        int y = pixel.y - 2 + dy;
                        stamped[x][y] = true;
                        assertEquals(icon | 0xFF000000, written.getRGB(x, y) | 0xFF000000, place.name() + " at " + x + "," + y);
                    }
                }
            }
        }
        // Only every 7th pixel in each direction is compared, for example (0,0), (0,7) and (7,0).
        for (int x = 0; x < map.getWidth(); x += 7) {
            for (int y = 0; y < map.getHeight(); y += 7) {
                if (!stamped[x][y]) {
                    assertEquals(map.getRGB(x, y) | 0xFF000000, written.getRGB(x, y) | 0xFF000000, "map changed at " + x + "," + y);
                }
            }
        }
    }
}
