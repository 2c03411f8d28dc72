package com.pelvitix.witcherworld.common.worldgen.dimension.gen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * N6, the pure part of the witcher chunk generator: the cone blur from the 32x32 raw heights
 * (chunk plus 8 on each side) to the chunk's 16x16 surface heights. The rest of buildSurface
 * needs a running world generator and is not tested here.
 */
class WitcherWorldChunkGeneratorTest {
    /**
     * Radius 8 matches the 8-block margin of the 32x32 raw grid: 16 + 2 * 8 = 32.
     */
    private static final int RADIUS = 8;

    private static int[][] grid(int value) {
        int[][] raw = new int[32][32];
        for (int[] row : raw) {
            java.util.Arrays.fill(row, value);
        }
        return raw;
    }

    @Test
    void flatAndSteppedTerrain() {
        // A flat input must stay flat, which holds only if the cone weights act as a normalised
        // average.
        int[][] flat = WitcherWorldChunkGenerator.getFinalHeights(grid(70), RADIUS);
        for (int[] row : flat) {
            for (int h : row) {
                assertEquals(70, h);
            }
        }
        // West half 60, east half 80 (step between chunk columns 7 and 8): a ramp rising eastwards.
        int[][] raw = grid(60);
        // Raw column 16 is chunk column 8, since raw index = chunk index + RADIUS.
        for (int x = 16; x < 32; x++) {
            java.util.Arrays.fill(raw[x], 80);
        }
        int[][] ramp = WitcherWorldChunkGenerator.getFinalHeights(raw, RADIUS);
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                assertEquals(ramp[x][0], ramp[x][z], "same height along z");
            }
            assertTrue(ramp[x][0] >= 60 && ramp[x][0] <= 80);
            if (x > 0) {
                assertTrue(ramp[x][0] >= ramp[x - 1][0], "ramp falls at x=" + x);
            }
        }
        // Columns 7 and 8 sit equally far from the step, so their heights mirror around 70 and sum
        // to 60 + 80. The delta of 1 allows for rounding.
        assertEquals(140, ramp[7][0] + ramp[8][0], 1, "symmetric around the step");
        assertTrue(ramp[0][0] < 65 && ramp[15][0] > 75);
    }

    @Test
    void coneWeightsAndZeroRadius() {
        int[][] raw = grid(0);
        // The raw index is the chunk index plus RADIUS, so raw (12, 12) lies under chunk (4, 4).
        raw[RADIUS + 4][RADIUS + 4] = 100_000; // spike under chunk column (4, 4)
        int[][] heights = WitcherWorldChunkGenerator.getFinalHeights(raw, RADIUS);
        int centre = heights[4][4];
        assertTrue(centre > 0);
        // Chunk column 8 is 4 blocks from the spike, half the radius, so it gets half the centre's
        // weight.
        assertEquals(centre / 2.0, heights[8][4], 1.0, "weight 0.5 at half the radius");
        assertTrue(heights[11][4] > 0, "distance 7 still weighs");
        assertEquals(0, heights[12][4], "the rim (distance 8) weighs nothing");
        assertEquals(heights[4][8], heights[8][4], "the cone is round");

        // Radius 0 passes the raw heights through.
        int[][] small = new int[16][16];
        // With radius 0 no margin is needed, so a plain 16x16 grid is accepted.
        small[3][9] = 42;
        assertEquals(42, WitcherWorldChunkGenerator.getFinalHeights(small, 0)[3][9]);
        // The transposed cell stays 0, which shows that x and z are not swapped.
        assertEquals(0, WitcherWorldChunkGenerator.getFinalHeights(small, 0)[9][3]);
    }
}
