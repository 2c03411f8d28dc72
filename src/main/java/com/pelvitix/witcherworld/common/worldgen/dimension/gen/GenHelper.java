/*
 * Computes a column's raw terrain height from a painted height map, mountain shapes and fractal
 * relief. It also offers an async wrapper that shares one pending computation per position on
 * WitcherBiomeSource's pool. The red channel sets the base height, mountain alpha blends the
 * height up toward a peak height, and the green and blue channels set the relief's amplitude and
 * frequency.
 */
package com.pelvitix.witcherworld.common.worldgen.dimension.gen;

import com.pelvitix.witcherworld.common.worldgen.dimension.gen.montains.MountainShapeManager;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.MapManager;

import java.awt.Color;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.Vec2;

public class GenHelper {

    /**
     * One future per position while it is pending, so concurrent requests share a single computation;
     * the entry is removed once the computation completes.
     */
    private static final ConcurrentMap<BlockPos, CompletableFuture<Integer>> rawHeightFutureMap = new ConcurrentHashMap<>();
    public static final double MOUNTAIN_SHAPE_EXPONENT = 0.7;


    /**
     * The key is the whole BlockPos, so positions that differ only in Y get separate computations
     * even though the height uses only X and Z.
     */
    public static CompletableFuture<Integer> getOrComputeRawHeightAsync(BlockPos pos, List<Holder<Biome>> availableBiomes) {
        CompletableFuture<Integer> future = rawHeightFutureMap.computeIfAbsent(pos, currentPos ->
                CompletableFuture.supplyAsync(() -> computeRawHeight(currentPos.getX(), currentPos.getZ(), availableBiomes), WitcherBiomeSource.threadPool)
        );
        // If the future has already finished, this runs at once; the two-argument remove only
        // drops the entry while it still maps to this same future, and finished results are not
        // kept, so later calls compute again.
        future.whenComplete((height, error) -> rawHeightFutureMap.remove(pos, future));
        return future;
    }

    public static int computeRawHeight(int worldX, int worldZ, List<Holder<Biome>> availableBiomes) {
        Vec2 warped = WitcherWorldChunkGenerator.getWarpedCoords(worldX, worldZ);
        // Map coordinates are the warped world coordinates divided by about 333.33.
        float mapX = (float) (warped.x / (500.0 * 2.0 / 3.0));
        float mapY = (float) (warped.y / (500.0 * 2.0 / 3.0));

        Color heightMapColor = MapManager.getHeightMapColor((int) warped.x, (int) warped.y);

        double baseWorldHeight = 60.0;
        // Red 0 gives a base of -40, red 255 gives 360, and red 128 gives about 160.8.
        float baseOffset = -100.0f + (heightMapColor.getRed() / 255.0f) * 400.0f;
        baseWorldHeight += baseOffset;

        double finalHeight = baseWorldHeight;

        float mountainAlpha = MountainShapeManager.getMountainAlpha(mapX, mapY);
        if (mountainAlpha > 0) {
            // The exponent lifts low alpha before smoothing: 0.5 becomes about 0.616, then about
            // 0.671 after smoothstep.
            float shapedAlpha = (float) Math.pow(mountainAlpha, MOUNTAIN_SHAPE_EXPONENT);
            float smoothedAlpha = smoothstep(shapedAlpha);
            double peakHeight = MountainShapeManager.getInterpolatedPeakHeight(mapX, mapY);
            double mountainContribution = (peakHeight - baseWorldHeight) * smoothedAlpha;
            // Mountains only ever raise the ground; a peak below the base height leaves it
            // unchanged.
            if (mountainContribution > 0.0) {
                finalHeight += mountainContribution;
            }
        }

        // Green 255 gives a relief scale of 300, and blue 255 gives a noise scale of 0.1.
        float textureHeightScale = (heightMapColor.getGreen() / 255.0f) * 300.0f;
        double textureNoiseScale = (heightMapColor.getBlue() / 255.0f) * 0.1;
        double textureRelief = WitcherWorldChunkGenerator.calculateFBMRelief(worldX, worldZ, textureHeightScale, textureNoiseScale);

        // Floor rounds negative heights down, so -3.2 becomes -4 instead of -3.
        return (int) Math.floor(finalHeight + textureRelief);
    }

    /**
     * Maps 0 to 0 and 1 to 1 with a flat slope at both ends; the input is expected in that range.
     */
    private static float smoothstep(float x) {
        return x * x * (3.0f - 2.0f * x);
    }
}
