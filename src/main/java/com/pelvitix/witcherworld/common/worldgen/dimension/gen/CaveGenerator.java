/*
 * Decides per block whether the ground stays solid or is carved into cave, from layered simplex
 * noise. Blocks near the column top always stay solid, and carving fades out toward the surface
 * and toward the world floor. A block becomes air only when two blob noises and an averaged
 * spaghetti noise all fall below their thresholds, with the blob thresholds widened below Y 0.
 */
package com.pelvitix.witcherworld.common.worldgen.dimension.gen;

public class CaveGenerator {

    private static final float CAVE_STRETCH_H = 62.0f;
    private static final float SPAGHETTI_CAVE_STRETCH_H = 88.0f;
    private static final float CAVE_STRETCH_V = 52.0f;
    private static final float NOISE_THRESHOLD_1 = 0.38f;
    private static final float NOISE_THRESHOLD_2 = 0.73f;
    private static final float SPAGHETTI_THRESHOLD = 0.095f;

    private static final float SURFACE_PROTECTION_DEPTH = 5.0f;
    private static final float SURFACE_FADE_RANGE = 15.0f;

    private static final float BOTTOM_FADE_START_Y = -50.0f;
    private static final float BOTTOM_FADE_END_Y = -64.0f;

    // Parameters for deeper caves below Y=0
    private static final float DEEP_CAVE_START_Y = 0.0f;
    private static final float DEEP_CAVE_BOTTOM_Y = -58.0f;
    private static final float DEEP_CAVE_WIDTH_MULTIPLIER = 2.6f;


    public boolean isSolidBlock(int x, int y, int z, int topY) {
        // With topY 100, every y from 95 up is solid.
        if (y >= topY - SURFACE_PROTECTION_DEPTH) {
            return true;
        }

        // Zero means fully solid: for topY 100 the upper ramp runs from y 80 to 95, and the bottom
        // factor is zero at y -64 and below.
        float boundaryFactor = getBoundaryFadeFactor(y, topY);
        if (boundaryFactor <= 0.0f) {
            return true;
        }


        // Passing y through tan stretches vertical spacing unevenly, growing faster the further y
        // is from zero.
        float noise = (float) CaveSimplexNoise.noise(x / CAVE_STRETCH_H, Math.tan(y/ CAVE_STRETCH_V), z / CAVE_STRETCH_H);
        noise += 0.45F * (float) CaveSimplexNoise.noise(x / (CAVE_STRETCH_H * 0.55F), y / (CAVE_STRETCH_V * 0.55F), z / (CAVE_STRETCH_H * 0.55F));
        // The weights sum to 1.45, so dividing keeps the two-octave sum in the range of a single
        // octave.
        noise /= 1.45f;

        float noise3 = (float) CaveSimplexNoise.noise(x / 92.0f, y / 58.0f, z / 92.0f);

        float spaghettiNoise = Math.abs((float) CaveSimplexNoise.noise(x / (SPAGHETTI_CAVE_STRETCH_H * 1.4f), (float) Math.tan(y / CAVE_STRETCH_V), z / (SPAGHETTI_CAVE_STRETCH_H * 1.4f), 57142));
        float spaghettiNoise2 = Math.abs((float) CaveSimplexNoise.noise(((98153 + z) / SPAGHETTI_CAVE_STRETCH_H), y / CAVE_STRETCH_V, x / SPAGHETTI_CAVE_STRETCH_H, 0));
        float spaghettiNoise3 = Math.abs((float) CaveSimplexNoise.noise((1243624 + z) / (SPAGHETTI_CAVE_STRETCH_H * 0.6f), y / CAVE_STRETCH_V, x / (SPAGHETTI_CAVE_STRETCH_H * 0.6f), 0));
        // Taking absolute values makes values near zero follow the noise's zero crossings, which
        // gives thin winding tunnels once averaged and compared with the small threshold.
        float combinedSpaghettiNoise = (spaghettiNoise + spaghettiNoise2 + spaghettiNoise3) / 3.0f;

        // As the boundary factor drops toward zero, both blob noises are pulled toward 1.0 and so
        // toward staying solid.
        noise = lerp(noise, 1.0f, 1.0f - boundaryFactor);
        noise3 = lerp(noise3, 1.0f, 1.0f - boundaryFactor);

        float widthMultiplier = 1.0f;

        if (y < DEEP_CAVE_START_Y) {
            // Example: y -29 gives progress 0.5, a multiplier of 1.8 and thresholds of 0.684 and
            // 1.314.
            float progress = (y - DEEP_CAVE_START_Y) / (DEEP_CAVE_BOTTOM_Y - DEEP_CAVE_START_Y);
            widthMultiplier = lerp(1.0f, DEEP_CAVE_WIDTH_MULTIPLIER, Math.max(0.0f, Math.min(1.0f, progress)));
        }

        if (y < DEEP_CAVE_BOTTOM_Y) {
            // Below -58 the multiplier is recomputed over -64 to -58, so it shrinks back to 1 at
            // -64; y -61 gives 0.5 and 1.8 again.
            float fadeDownProgress = (y - BOTTOM_FADE_END_Y) / (DEEP_CAVE_BOTTOM_Y - BOTTOM_FADE_END_Y);
            widthMultiplier = lerp(1.0f, DEEP_CAVE_WIDTH_MULTIPLIER, Math.max(0.0f, Math.min(1.0f, fadeDownProgress)));
        }


        // All three tests must pass; the spaghetti threshold is not scaled by depth.
        if (noise < NOISE_THRESHOLD_1 * widthMultiplier && noise3 < NOISE_THRESHOLD_2 * widthMultiplier && combinedSpaghettiNoise < SPAGHETTI_THRESHOLD) {
            return false;
        }

        return true;
    }

    /**
     * Returns 1 through the middle of the column and the smaller of the top and bottom ramps near
     * either end.
     */
    private float getBoundaryFadeFactor(float y, float topY) {
        float upperFadeStart = topY - 20;
        float upperFactor = 1.0f;
        if (y > upperFadeStart) {
            float progress = (y - upperFadeStart) / SURFACE_FADE_RANGE;
            upperFactor = 1.0f - Math.max(0.0f, Math.min(1.0f, progress));
        }

        float bottomFactor = 1.0f;
        if (y < BOTTOM_FADE_START_Y) {
            float progress = (y - BOTTOM_FADE_END_Y) / (BOTTOM_FADE_START_Y - BOTTOM_FADE_END_Y);
            bottomFactor = Math.max(0.0f, Math.min(1.0f, progress));
        }

        return Math.min(upperFactor, bottomFactor);
    }

    private float lerp(float a, float b, float f) {
        return a + f * (b - a);
    }
}
