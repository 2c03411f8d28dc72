/*
 * Converts between world block coordinates, sectors and pixels of the map picture, and cuts that
 * picture into per-sector tiles. Each sector covers 10,000 blocks per edge and its tile is 30
 * pixels per edge, so one pixel stands for about 333 blocks. Lookups go from world coordinate to
 * sector and pixel, then to MapLoader's cached tile, then to a biome or colour. Each split method
 * blocks until its own 8-thread pool has written every tile.
 */
package com.pelvitix.witcherworld.common.worldgen.dimension.map;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public class MapManager {
    public static final int SECTORS_PER_WORLD_EDGE = 100;
    public static final int BLOCKS_PER_SECTOR_EDGE  = 10_000;
    /**
     * 1,000,000 blocks per edge.
     */
    public static final int WORLD_SIZE = SECTORS_PER_WORLD_EDGE * BLOCKS_PER_SECTOR_EDGE;
    public static final int SECTORS = SECTORS_PER_WORLD_EDGE;
    public static final int BASE_IMAGE_SIZE = 3000;
    /**
     * 3000 / 100 = 30. getPixelInSector assumes tiles of this size, while the split methods derive
     * theirs from the source width, so the two agree only for a 3000-pixel source.
     */
    public static final int SECTOR_IMAGE_SIZE = BASE_IMAGE_SIZE / SECTORS_PER_WORLD_EDGE;
    /**
     * 10,000 / 30 ≈ 333.33 blocks per tile pixel.
     */
    public static final double SECTOR_MAP_SCALE = (double) BLOCKS_PER_SECTOR_EDGE / SECTOR_IMAGE_SIZE;
    public static final int THREAD_POOL_SIZE = 8;

    public static MapImageBiome getBiomeAt(int x, int y) {
        // Coordinates outside the world give the fallback biome without touching any tile; inside,
        // the tile pixel's RGB picks the biome by colour.
        if (!isWorldCoordinateInBorder(x, y)) return MapBiomeRegistryPool.fallbackBiome;
        Point sector = getSector(x, y);
        Point pixel  = getPixelInSector(x, y);
        BufferedImage sectorImage = MapLoader.getSectorImage(sector.x, sector.y);
        return MapBiomeRegistryPool.getByColor(sectorImage.getRGB(pixel.x, pixel.y));
    }

    public static Color getBiomeColorAt(int x, int y) {
        if (!isWorldCoordinateInBorder(x, y)) return MapBiomeRegistryPool.DEFAULT_BIOME_COLOR;
        Point sector = getSector(x, y);
        Point pixel  = getPixelInSector(x, y);
        BufferedImage sectorImage = MapLoader.getSectorImage(sector.x, sector.y);
        return new Color(sectorImage.getRGB(pixel.x, pixel.y));

    }

    /**
     * Reads the height tile rather than the biome tile, and returns the default biome colour
     * outside the world.
     */
    public static Color getHeightMapColor(int x, int z) {
        Point sector = getSector(x, z);
        Point pixel = getPixelInSector(x, z);
        if (!isWorldCoordinateInBorder(x, z)) return MapBiomeRegistryPool.DEFAULT_BIOME_COLOR;
        return new Color(MapLoader.getSectorHeight(sector.x,sector.y).getRGB(pixel.x,pixel.y));
    }

    /**
     * Valid range is 0 to 999,999 on both axes.
     */
    public static boolean isWorldCoordinateInBorder(int x, int z) {
        return x >= 0 && z >= 0 &&
                x < WORLD_SIZE && z < WORLD_SIZE;
    }

    public static Point getSector(int x, int z) {
        // floorDiv rounds toward negative infinity, so block -1 lands in sector -1, not 0.
        int sectorX = Math.floorDiv(x, BLOCKS_PER_SECTOR_EDGE);
        int sectorZ = Math.floorDiv(z, BLOCKS_PER_SECTOR_EDGE);
        return new Point(sectorX, sectorZ);
    }

    public static Point getPixelInSector(int x, int z) {
        int localBlockX = Math.floorMod(x, BLOCKS_PER_SECTOR_EDGE);
        int localBlockZ = Math.floorMod(z, BLOCKS_PER_SECTOR_EDGE);

        // Example: x = 25,500 gives local block 5,500, and 5,500 / 333.33 = 16.5 truncates to
        // pixel 16. The largest local block, 9,999, gives 29.
        int pixelX = (int)(localBlockX / SECTOR_MAP_SCALE);
        int pixelZ = (int)(localBlockZ / SECTOR_MAP_SCALE);

        // The clamp keeps each pixel index within 0..29.
        pixelX = Math.max(0, Math.min(SECTOR_IMAGE_SIZE - 1, pixelX));
        pixelZ = Math.max(0, Math.min(SECTOR_IMAGE_SIZE - 1, pixelZ));

        return new Point(pixelX, pixelZ);
    }

    /**
     * Scales a pixel of the full 3000-pixel map to blocks at 1,000,000 / 3000 ≈ 333.33 per pixel,
     * so pixel 1500 becomes block 500,000. No bounds check is made.
     */
    public static Point mapPixelToWorld(int clickedPixelX, int clickedPixelZ) {
        double uiMapScale = (double) WORLD_SIZE / BASE_IMAGE_SIZE;

        int worldX = (int)(clickedPixelX * uiMapScale);
        int worldZ = (int)(clickedPixelZ * uiMapScale);

        return new Point(worldX, worldZ);
    }

    /**
     * Inverse scale is 0.003. Block 500,000 becomes pixel 1500, and so does block 500,100, because
     * the product is truncated.
     */
    public static Point worldToMapPixel(int worldX, int worldZ) {
        double worldToPixelScale = (double) BASE_IMAGE_SIZE / WORLD_SIZE;

        int pixelX = (int)(worldX * worldToPixelScale);
        int pixelZ = (int)(worldZ * worldToPixelScale);

        return new Point(pixelX, pixelZ);
    }

    /**
     * Cuts the source into 100 × 100 tiles of width/100 by height/100 pixels, named
     * height_sector_X_Y.png with X the column and Y the row. Integer division drops leftover
     * pixels on the right and bottom edges, and tiles whose files already exist are skipped.
     */
    public static void splitAndScaleHeightMap(BufferedImage source){
        int originalWidth = source.getWidth();
        int originalHeight = source.getHeight();

        int tileWidth = originalWidth / SECTORS;
        int tileHeight = originalHeight / SECTORS;

        String outputFolder = MapLoader.DATA_FOLDER + "/height";
        new File(outputFolder).mkdirs();

        // A fresh pool is made for each call and shut down before returning.
        ExecutorService executor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);

        System.out.println("Splitting and scaling image using a maximum of " + THREAD_POOL_SIZE + " threads.");

        List<Future<?>> tasks = new ArrayList<>();

        for (int sx = 0; sx < SECTORS; sx++) {
            for (int sy = 0; sy < SECTORS; sy++) {
                int currentSx = sx;
                int currentSy = sy;

                Runnable task = () -> {
                    int x = currentSx * tileWidth;
                    int y = currentSy * tileHeight;

                    BufferedImage sub = source.getSubimage(x, y, tileWidth, tileHeight);

                    File output = new File(outputFolder, String.format("height_sector_%d_%d.png", currentSx, currentSy));
                    if (!output.exists()) {
                        try {
                            ImageIO.write(sub, "png", output);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };

                tasks.add(executor.submit(task));
            }
        }
        // Waiting on every future means the method returns only after all tasks end; a failed task
        // is printed and the others continue.
        for(Future<?> task : tasks) {
            try {
                task.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        executor.shutdown();
        try {
            if(!executor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS)) {
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
        }

        System.out.println("Image splitting and scaling complete.");
    }

    /**
     * Same procedure as splitAndScaleHeightMap, writing sector_X_Y.png into the tiles folder that
     * getSectorImage reads.
     */
    public static void splitAndScaleMap(BufferedImage source) {
        int originalWidth = source.getWidth();
        int originalHeight = source.getHeight();

        int tileWidth = originalWidth / SECTORS;
        int tileHeight = originalHeight / SECTORS;

        String outputFolder = MapLoader.DATA_FOLDER + "/tiles";
        new File(outputFolder).mkdirs();

        ExecutorService executor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);

        System.out.println("Splitting and scaling image using a maximum of " + THREAD_POOL_SIZE + " threads.");

        List<Future<?>> tasks = new ArrayList<>();

        for (int sx = 0; sx < SECTORS_PER_WORLD_EDGE; sx++) {
            for (int sy = 0; sy < SECTORS_PER_WORLD_EDGE; sy++) {
                int currentSx = sx;
                int currentSy = sy;

                Runnable task = () -> {
                    int x = (currentSx) * tileWidth;
                    int y = (currentSy) * tileHeight;

                    BufferedImage sub = source.getSubimage(x, y, tileWidth, tileHeight);

                    File output = new File(outputFolder, String.format("sector_%d_%d.png", currentSx, currentSy));
                    if (!output.exists()) {
                        try {
                            ImageIO.write(sub, "png", output);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };

                tasks.add(executor.submit(task));
            }
        }
        for(Future<?> task : tasks) {
            try {
                task.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        executor.shutdown();

        try {
            if (!executor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS)) {
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
        }

        System.out.println("Image splitting and scaling complete.");
    }
}
