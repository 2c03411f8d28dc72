/*
 * Picks the biome for each position in a custom dimension. The surface biome comes from a
 * colour-coded sector map image, read at a block position that fractal simplex noise has shifted.
 * Anything more than 16 blocks below the column's computed terrain height gets a cave biome
 * instead, chosen by 3D temperature and humidity noise. A land column whose height sits below its
 * map biome's water level becomes coast or pond. Every lookup falls back to the first biome in the
 * list.
 */
package com.pelvitix.witcherworld.common.worldgen.dimension.gen;

import com.pelvitix.witcherworld.common.datagen.WitcherBiomes;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.CaveBiome;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.CaveBiomeRegistry;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.MapBiomeRegistryPool;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.MapImageBiome;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.MapLoader;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.MapManager;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.synth.SimplexNoise;

public class WitcherBiomeSource extends BiomeSource {
    /**
     * Serializes the source as just its biome list under the "biomes" field and rebuilds it
     * through the constructor.
     */
    public static final MapCodec<WitcherBiomeSource> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                            Codec.list(Biome.CODEC).fieldOf("biomes").forGetter(source -> source.availableBiomes)
                    )
                    .apply(instance, WitcherBiomeSource::new)
    );


    /**
     * Shared fixed pool that uses half the available processors, with a minimum of two, and names
     * its threads with a running index.
     */
    public static final ExecutorService threadPool = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors() / 2),
            new ThreadFactoryBuilder().setNameFormat("Witcher-Terrain-Generator-%d").build());

    /**
     * The order of this list matters because element 0 is the fallback for every failed lookup, so
     * the list must not be empty.
     */
    private final List<Holder<Biome>> availableBiomes;
    public WitcherBiomeSource(List<Holder<Biome>> biomes) {
        this.availableBiomes = biomes;
    }

    @Override
    protected MapCodec<? extends BiomeSource> codec() {
        return CODEC;
    }

    @Override
    protected Stream<Holder<Biome>> collectPossibleBiomes() {
        return availableBiomes.stream();
    }


    /**
     * Sums octaves of simplex noise, doubling the frequency and halving the amplitude each time.
     * It then divides by the summed amplitudes and rescales by amplitude, so the result stays
     * within ±amplitude as long as each sample lies in [-1,1]. Example: with 2 octaves and
     * amplitude 40 the weights are 40 and 20; samples of 1 and 1 give 60/60*40 = 40.
     */
    public static double getWarpOffset(double x, double z, int octaves, double frequency, double amplitude) {
        final double lacunarity = 2.0;
        final double persistence = 0.5;

        double totalOffset = 0.0;
        double currentFrequency = frequency;
        double currentAmplitude = amplitude;
        double maxAmplitude = 0.0;

        for (int i = 0; i < octaves; i++) {
            // Sample noise and add to the total
            totalOffset += warpNoise.getValue(x * currentFrequency, z * currentFrequency) * currentAmplitude;
            maxAmplitude += currentAmplitude;

            currentFrequency *= lacunarity;
            currentAmplitude *= persistence;
        }

        // Normalize the result to keep it in a predictable range
        if (maxAmplitude > 0) {
            return (totalOffset / maxAmplitude) * amplitude;
        }
        // Only reached when octaves ≤ 0 or amplitude is 0, and in both cases totalOffset is 0.
        return totalOffset;
    }
    /**
     * The seed is fixed, so the warp pattern does not depend on the world seed.
     */
    public static final SimplexNoise warpNoise = new SimplexNoise(new WorldgenRandom(new LegacyRandomSource(296394L)));



    /**
     * The tiny scale spreads climate features over hundreds of blocks. Shifting humidity by 1000
     * on every axis makes it differ from temperature at the same spot, and both values are clamped
     * to [-1,1].
     */
    static float[] sampleCaveClimate(int x, int y, int z) {
        double scale = 0.0025D;

        double tempNoise = CaveSimplexNoise.noise(x * scale, y * scale, z * scale);
        double humNoise = CaveSimplexNoise.noise((x + 1000) * scale, (y + 1000) * scale, (z + 1000) * scale);

        float temp = (float) Math.max(-1.0, Math.min(1.0, tempNoise));   // -1..1
        float hum = (float) Math.max(-1.0, Math.min(1.0, humNoise));     // -1..1

        return new float[]{temp, hum};
    }

    /**
     * Only the single nearest registry entry is tested against the distance limit and its Y
     * bounds. If it fails, the base cave biome is used even when another entry would have passed.
     * On a tie the earlier entry wins because the comparison is strict.
     */
    private ResourceKey<Biome> getCaveBiome(int x, int y, int z) {
        // читаем температуру и влажность из Simplex-шума:
        float[] climate = sampleCaveClimate(x, y, z);
        float sampledTemp = climate[0];
        float sampledHum = climate[1];

        // искомый ближайший CaveBiome
        CaveBiome closest = null;
        double closestDistance = Double.MAX_VALUE;

        // ищём биом, ближайший по евклидовой метрике (temp,hum)
        for (CaveBiome biome : CaveBiomeRegistry.EXTRA_BIOMES) {
            double dist = Math.pow(sampledTemp - biome.getTemperature(), 2)
                    + Math.pow(sampledHum - biome.getHumidity(), 2);
            if (dist < closestDistance) {
                closestDistance = dist;
                closest = biome;
            }
        }

        // This is compared with a squared distance, so the real climate radius is about 0.387.
        // Example: sample (0.2, 0.1) against biome (0.5, 0.3) gives 0.09 + 0.04 = 0.13, which is
        // accepted.
        final double MAX_DIST = 0.15D;

        // если близок -> возвращаем его; иначе фоллбек — базовые пещеры по yPos
        if (closest != null && (closestDistance <= MAX_DIST) && y <= closest.getYBounds().maxY && y >= closest.getYBounds().minY) {
            return closest.getBiomeKey();
        } else {
            return y < 0 ? CaveBiomeRegistry.BASE_DEEP_CAVE : CaveBiomeRegistry.BASE_CAVE;
        }
    }

    @Override
    public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler climateSampler) {
        // Biome queries arrive in quart coordinates, so they are scaled up to block coordinates
        // here.
        int bx = QuartPos.toBlock(x);
        int by = QuartPos.toBlock(y);
        int bz = QuartPos.toBlock(z);
        // join blocks this call until the column's height is available.
        int height = GenHelper.getOrComputeRawHeightAsync(new BlockPos(bx, 0, bz), availableBiomes).join();

        Holder<Biome> surfaceBiome = getBiomeAt(bx, 0, bz);
        MapImageBiome mapImageBiome = MapBiomeRegistryPool.getFromHolderBiome(surfaceBiome);


        // Пещеры
        if (by < height - 16) {
            return availableBiomes.stream().filter(b -> b.is(getCaveBiome(bx, by, bz)))
                    .findFirst().orElse(availableBiomes.get(0)); // fallback
        }

        // Water-type biomes are excluded first, and mapImageBiome is only read when that check
        // passes.
        if(MapBiomeRegistryPool.waterTypes.stream().noneMatch(surfaceBiome::is) && height < mapImageBiome.getWaterHeight() - 0.85f) {
            if(MapBiomeRegistryPool.shoresTypes.stream().anyMatch(surfaceBiome::is)) {
                return availableBiomes.stream().filter(b -> b.is(WitcherBiomes.COAST.location()))
                        .findFirst().orElse(availableBiomes.get(0));
            } else {
                return availableBiomes.stream().filter(b -> b.is(WitcherBiomes.POND.location()))
                        .findFirst().orElse(availableBiomes.get(0));
            }
        }

        // Поверхность
        return surfaceBiome;
    }

    /**
     * The y argument is ignored, so the whole column shares one map biome.
     */
    public Holder<Biome> getBiomeAt(int blockX, int y, int blockZ) {
        // --- Настройки искажения ---
        // Можете подобрать эти значения для разной "бурности"
        final double WARP_STRENGTH = 40.0;   // Максимальное смещение в блоках. Больше = сильнее искажение.
        final double WARP_FREQUENCY = 0.01; // Частота шума. Меньше = более плавные, большие изломы.
        final int WARP_OCTAVES = 5;         // Сложность шума. Больше = больше мелких деталей.

        // --- Применяем искажение ---
        // Мы используем один и тот же шум со смещением для получения разных значений для X и Z.
        double offsetX = getWarpOffset(blockX, blockZ, WARP_OCTAVES, WARP_FREQUENCY, WARP_STRENGTH);
        // Moving the same noise by 5000 blocks gives an independent offset for Z. Each offset is
        // truncated toward zero when cast to int.
        double offsetZ = getWarpOffset(blockX + 5000.0, blockZ + 5000.0, WARP_OCTAVES, WARP_FREQUENCY, WARP_STRENGTH);

        int warpedBx = blockX + (int) offsetX;
        int warpedBz = blockZ + (int) offsetZ;


        Point sector = MapManager.getSector(warpedBx, warpedBz);
        Point pixel = MapManager.getPixelInSector(warpedBx, warpedBz);
        BufferedImage sectorImage = MapLoader.getSectorImage(sector.x, sector.y);

        // A missing sector image or a pixel outside it yields the fallback biome.
        if (sectorImage == null || pixel.x < 0 || pixel.y < 0 ||
                pixel.x >= sectorImage.getWidth() || pixel.y >= sectorImage.getHeight()) {
            return availableBiomes.get(0); // fallback
        }

        // The pixel colour is mapped to a map biome, and its key is matched against the list.
        int rgb = sectorImage.getRGB(pixel.x, pixel.y);
        return availableBiomes.stream()
                .filter(b -> b.is(MapBiomeRegistryPool.getByColor(rgb).getBiomeKey().location()))
                .findFirst()
                .orElse(availableBiomes.get(0)); // fallback
    }
}
