package com.pelvitix.witcherworld.common.worldgen.dimension.gen.montains;

import com.pelvitix.witcherworld.common.worldgen.dimension.map.MapBiomeRegistryPool;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.MapImageBiome;

import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * One-time precomputation over the biome map image: a blend factor between mountain base and peak,
 * and the height of the nearest peak, kept for every pixel.
 */
public class MountainShapeManager {

    // Данные, которые будем кешировать.
    // Здесь живут два параллельных грида.
    private static float[][] mountainAlphaGrid;
    private static float[][] closestPeakHeightGrid;
    private static int width;
    private static int height;
    private static boolean initialized = false;

    // Direction offsets for 8-neighbourhood (dx, dy)
    private static final int[] DX_8 = {0, 0, 1, -1, 1, 1, -1, -1};
    private static final int[] DY_8 = {1, -1, 0, 0, 1, -1, 1, -1};

    // Squared distance to neighbour (orthogonal = 1, diagonal = 2)
    private static final float[] DIST_SQ_8 = {1f, 1f, 1f, 1f, 2f, 2f, 2f, 2f};

    /**
     * Runs only once; later calls with a different image are ignored. Not synchronised, so the
     * first call should happen before concurrent reads.
     */
    public static void initialize(BufferedImage biomeMap) {
        if (initialized) return;

        width = biomeMap.getWidth();
        height = biomeMap.getHeight();

        // --- Шаг 0: Аллоцируем память и создаем ОЧЕРЕДЬ с нотацией Queue ---
        // 1. Буфер для минимального расстояния до пика
        float[][] distanceToPeak = new float[height][width];
        // 2. Раздельная карта для хранения их высоты.
        closestPeakHeightGrid = new float[height][width]; // Инициализация в 0
        // 3. Аналогично доп. буферы для biom edges
        float[][] distanceToBase = new float[height][width];

        // 4. Результирующая карта альфы
        mountainAlphaGrid = new float[height][width];


        Queue<int[]> queue = new ArrayDeque<>();

        // --- Шаг 1: Инициализируем ОДНУ очередь для обоих BFS ---
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                MapImageBiome biome = MapBiomeRegistryPool.getByColor(biomeMap.getRGB(x, y));
                if (biome.isHeightPillar) {
                    distanceToPeak[y][x] = 0f; // distance squared
                    // Peak heights are offset by 60, matching the 60 returned before
                    // initialization.
                    closestPeakHeightGrid[y][x] = 60 + biome.pillarHeight;
                    queue.add(new int[]{x, y}); // Добавляем в очередь
                } else {
                    distanceToPeak[y][x] = Float.POSITIVE_INFINITY;
                    closestPeakHeightGrid[y][x] = 0f;
                }
            }
        }

        // --- Шаг 2: Первый BFS ---
        // Он заполнит `distanceToPeak` и `closestPeakHeightGrid`.
        bfsForPeakData(queue, distanceToPeak, closestPeakHeightGrid);

        // --- Шаг 3: Инициализация для второго BFS (ищем гору или base) ---
        // Очередь уже пуста после первого BFS.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                MapImageBiome biome = MapBiomeRegistryPool.getByColor(biomeMap.getRGB(x, y));
                // Every non-mountain pixel is a zero-distance seed, so distance to base is
                // measured from the mountain edge.
                if (!biome.isMountain) {
                    distanceToBase[y][x] = 0f; // distance squared
                    queue.add(new int[]{x, y});
                } else {
                    distanceToBase[y][x] = Float.POSITIVE_INFINITY;
                }
            }
        }

        bfs(queue, distanceToBase);

        // --- Шаг 4: Расчет итоговых данных ---

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // calculate alpha
                float distP = (float) Math.sqrt(distanceToPeak[y][x]); // convert to euclidean
                float distB = (float) Math.sqrt(distanceToBase[y][x]); // convert to euclidean
                // Sum is zero only when a pixel is both peak and non-mountain; alpha is then 0.
                float totalDist = distP + distB;

                // Alpha runs from 0 at the base to 1 at a peak, e.g. distB 3 and distP 1 give
                // 0.75. With no peaks distP is infinite and alpha is 0.
                mountainAlphaGrid[y][x] = totalDist > 0 ? distB / totalDist : 0f;

            }
        }

        initialized = true;
    }

    /**
     * Multi-source relaxation: a cell is requeued whenever its value improves, so the result does
     * not depend on visit order. Step costs of 1 and 2 are summed along the path, so the value
     * only approximates the squared distance.
     */
    private static void bfs(Queue<int[]> queue, float[][] grid) {
        while (!queue.isEmpty()) {
            int[] c = queue.poll();
            int x1 = c[0];
            int y1 = c[1];

            for (int i = 0; i < 8; i++) {
                int x2 = x1 + DX_8[i];
                int y2 = y1 + DY_8[i];

                if (x2 >= 0 && x2 < width && y2 >= 0 && y2 < height) {
                    float newDist = grid[y1][x1] + DIST_SQ_8[i]; // store squared distance
                    if (newDist < grid[y2][x2]) {
                        grid[y2][x2] = newDist;
                        queue.add(new int[]{x2, y2});
                    }
                }
            }
        }
    }

    /**
     * Same relaxation as bfs, but every improved cell also inherits the peak height of the
     * neighbour it was reached from, so each cell ends with the height of the peak its best path
     * started at.
     */
    private static void bfsForPeakData(Queue<int[]> queue, float[][] distGrid, float[][] heightGrid) {
        while (!queue.isEmpty()) {
            int[] current = queue.poll();
            int x1 = current[0];
            int y1 = current[1];

            for (int i = 0; i < 8; i++) {
                int x2 = x1 + DX_8[i];
                int y2 = y1 + DY_8[i];

                if (x2 >= 0 && x2 < width && y2 >= 0 && y2 < height) {
                    float newDist = distGrid[y1][x1] + DIST_SQ_8[i]; // store squared distance
                    if (newDist < distGrid[y2][x2]) {
                        // Распространяем "высоту последней вершины"
                        float propagatedHeight = heightGrid[y1][x1];

                        distGrid[y2][x2] = newDist;
                        // ВАЖНЫЙ ШАГ: Наследуем высоту от "предка" в [y1][x1]
                        heightGrid[y2][x2] = propagatedHeight;
                        queue.add(new int[]{x2, y2});
                    }
                }
            }
        }
    }

    public static float getMountainAlpha(float mapX, float mapY) {
        if (!initialized) return 0f;
        // Заметьте, что метод вызывает вспомогательный, переиспользуемый метод интерполяции.
        return getBilinearInterpolated(mapX, mapY, mountainAlphaGrid);
    }

    private static float getBilinearInterpolated(float mapX, float mapY, float[][] grid) {
        // Clamped just below the last index so that x0 + 1 and y0 + 1 stay inside the grid, e.g.
        // width 100 caps mapX at 98.999.
        mapX = Math.max(0, Math.min(width - 1.001f, mapX));
        mapY = Math.max(0, Math.min(height - 1.001f, mapY));

        int x0 = (int) mapX;
        int y0 = (int) mapY;
        int x1 = x0 + 1;
        int y1 = y0 + 1;

        float tx = mapX - x0;
        float ty = mapY - y0;

        float val00 = grid[y0][x0];
        float val10 = grid[y0][x1];
        float val01 = grid[y1][x0];
        float val11 = grid[y1][x1];

        float valA = val00 * (1 - tx) + val10 * tx;
        float valB = val01 * (1 - tx) + val11 * tx;

        return valA * (1 - ty) + valB * ty;
    }

    /**
     * Возвращает интерполированную высоту БЛИЖАЙШЕГО ПИКА.
     * @param mapX Координата X в пространстве карты.
     * @param mapY Координата Y в пространстве карты.
     * @return Плавно интерполированное значение высоты ПИКА.
     */
    public static float getInterpolatedPeakHeight(float mapX, float mapY) {
        if (!initialized) return 60.0F;
        // Используем тот же вспомогательный метод, но для другого грида!
        return getBilinearInterpolated(mapX, mapY, closestPeakHeightGrid);
    }
}
