/*
 * Declares the dimension's biome keys and, during data generation, builds a biome for each one.
 * bootstrap looks up the placed-feature and carver registries, groups biomes that share a climate
 * and water colours, and adds extra features to a few of them. It hands each combination to
 * biome(), which fixes precipitation, fog and spawns and derives the sky colour from temperature
 * through skyColor(). All 35 keys are registered once each.
 */
package com.pelvitix.witcherworld.common.datagen;

import java.awt.Color;
import java.util.List;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * The biomes of the Witcher dimension. The keys are read by the chunk generator, the biome source,
 * the map pools and the faction regions; bootstrap builds the biomes for the data pack generator.
 * Mobs are spawned by the mod's own spawners, so the biomes carry no spawn entries.
 */
public class WitcherBiomes {
    /**
     * Each path becomes the biome's id in the witcherworld namespace, so renaming a key changes
     * the id that every reader of these keys sees.
     */
    public static final ResourceKey<Biome> AEDIRN = makeKey("aedirn");
    public static final ResourceKey<Biome> ANDESITE_CAVE = makeKey("andesite_cave");
    public static final ResourceKey<Biome> BEACH = makeKey("beach");
    public static final ResourceKey<Biome> BROKYLON = makeKey("brokylon");
    public static final ResourceKey<Biome> CAVE = makeKey("cave");
    public static final ResourceKey<Biome> CIDARIS = makeKey("cidaris");
    public static final ResourceKey<Biome> CINTRA = makeKey("cintra");
    public static final ResourceKey<Biome> CLIFFS = makeKey("cliffs");
    public static final ResourceKey<Biome> COAST = makeKey("coast");
    public static final ResourceKey<Biome> DEEP_CAVE = makeKey("deep_cave");
    public static final ResourceKey<Biome> KAEDWEN = makeKey("kaedwen");
    public static final ResourceKey<Biome> KERACK = makeKey("kerack");
    public static final ResourceKey<Biome> LAKE = makeKey("lake");
    public static final ResourceKey<Biome> LYRIA_RIVIA = makeKey("lyria_rivia");
    public static final ResourceKey<Biome> NILFGAARD = makeKey("nilfgaard");
    public static final ResourceKey<Biome> OCEAN = makeKey("ocean");
    public static final ResourceKey<Biome> POND = makeKey("pond");
    public static final ResourceKey<Biome> REDANIA = makeKey("redania");
    public static final ResourceKey<Biome> RIVER = makeKey("river");
    public static final ResourceKey<Biome> ROOTS_CAVE = makeKey("roots_cave");
    public static final ResourceKey<Biome> SKELLIGE = makeKey("skellige");
    public static final ResourceKey<Biome> SKELLIGE_BEACH = makeKey("skellige_beach");
    public static final ResourceKey<Biome> SKELLIGE_MOUNTAINS = makeKey("skellige_mountains");
    public static final ResourceKey<Biome> SKELLIGE_MOUNTAINS_PEAKS = makeKey("skellige_mountains_peaks");
    public static final ResourceKey<Biome> SKELLIGE_MOUNTAINS_SLOPE = makeKey("skellige_mountains_slope");
    public static final ResourceKey<Biome> SKELLIGE_MOUNTAINS_TOP = makeKey("skellige_mountains_top");
    public static final ResourceKey<Biome> STALACTITE_CAVE = makeKey("stalactite_cave");
    public static final ResourceKey<Biome> TEMERIA = makeKey("temeria");
    public static final ResourceKey<Biome> VELEN_BATTLEFIELD = makeKey("velen_battlefield");
    public static final ResourceKey<Biome> VELEN_BURNT_FOREST = makeKey("velen_burnt_forest");
    public static final ResourceKey<Biome> VELEN_FOREST = makeKey("velen_forest");
    public static final ResourceKey<Biome> VELEN_PLAINS = makeKey("velen_plains");
    public static final ResourceKey<Biome> VELEN_SWAMP = makeKey("velen_swamp");
    public static final ResourceKey<Biome> VELEN_SWAMP_SURROUND = makeKey("velen_swamp_surround");
    public static final ResourceKey<Biome> VERDEN = makeKey("verden");

    // Water colours: vanilla's default water, and the murky swamp water.
    private static final int WATER = 4159204;
    private static final int WATER_FOG = 329011;
    /**
     * Used only by the two Velen swamp biomes.
     */
    private static final int SWAMP_WATER = 6388580;
    private static final int SWAMP_WATER_FOG = 2302743;

    /**
     * An invalid path makes ResourceLocation throw, which would fail this class's static
     * initialisation.
     */
    private static ResourceKey<Biome> makeKey(String name) {
        return ResourceKey.create(Registries.BIOME, ResourceLocation.fromNamespaceAndPath("witcherworld", name));
    }

    /**
     * Each key appears in exactly one register call, and each call gets a new generation builder,
     * so features added to one biome never reach another.
     */
    public static void bootstrap(BootstrapContext<Biome> context) {
        // The generation builders resolve their features through this lookup.
        HolderGetter<PlacedFeature> placed = context.lookup(Registries.PLACED_FEATURE);
        // None of the biomes below adds a carver, so this lookup is only passed to the builder
        // constructors.
        HolderGetter<ConfiguredWorldCarver<?>> carvers = context.lookup(Registries.CONFIGURED_CARVER);

        // Temperate kingdoms.
        for (ResourceKey<Biome> key : List.of(AEDIRN, BROKYLON, CIDARIS, CINTRA, KAEDWEN, KERACK, LYRIA_RIVIA, NILFGAARD, REDANIA, TEMERIA, VERDEN, VELEN_FOREST, CLIFFS, BEACH)) {
            // These 14 biomes differ only by key: the same 0.8 temperature, 0.4 downfall, default
            // water and an empty feature list.
            context.register(key, biome(0.8F, 0.4F, WATER, WATER_FOG, new BiomeGenerationSettings.Builder(placed, carvers)));
        }

        // Same climate as the kingdoms, plus rocks in LOCAL_MODIFICATIONS and a vegetation patch;
        // features within one step run in the order they are added.
        context.register(VELEN_PLAINS, biome(0.8F, 0.4F, WATER, WATER_FOG, new BiomeGenerationSettings.Builder(placed, carvers)
                .addFeature(GenerationStep.Decoration.LOCAL_MODIFICATIONS, WitcherPlacedFeatures.VELEN_PLAINS_ROCK)
                .addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, WitcherPlacedFeatures.PATCH_DEER_POST_NORMAL)));
        // Gravel goes in UNDERGROUND_ORES, which runs before VEGETAL_DECORATION, so the burnt
        // trees and grass are placed after the ground is patched.
        context.register(VELEN_BATTLEFIELD, biome(0.8F, 0.4F, WATER, WATER_FOG, new BiomeGenerationSettings.Builder(placed, carvers)
                .addFeature(GenerationStep.Decoration.UNDERGROUND_ORES, WitcherPlacedFeatures.VELEN_BATTLEFIELD_GRAVEL)
                .addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, WitcherPlacedFeatures.BURNT_TREES_BATTLEFIELD)
                .addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, WitcherPlacedFeatures.VELEN_BATTLEFIELD_GRASS)));
        // Differs from the plain kingdoms only by its burnt trees.
        context.register(VELEN_BURNT_FOREST, biome(0.8F, 0.4F, WATER, WATER_FOG, new BiomeGenerationSettings.Builder(placed, carvers)
                .addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, WitcherPlacedFeatures.BURNT_TREES_FOREST)));
        // Downfall 0.9 and the swamp water colours; the swamp water feature runs in
        // UNDERGROUND_ORES, so it is in place before the tree and grass features.
        context.register(VELEN_SWAMP, biome(0.8F, 0.9F, SWAMP_WATER, SWAMP_WATER_FOG, new BiomeGenerationSettings.Builder(placed, carvers)
                .addFeature(GenerationStep.Decoration.UNDERGROUND_ORES, WitcherPlacedFeatures.VELEN_SWAMP_WATER)
                .addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, WitcherPlacedFeatures.VELEN_SWAMP_TREE)
                .addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, WitcherPlacedFeatures.VELEN_SWAMP_GRASS)));
        // Shares the swamp's climate and water colours with an empty feature list.
        context.register(VELEN_SWAMP_SURROUND, biome(0.8F, 0.9F, SWAMP_WATER, SWAMP_WATER_FOG, new BiomeGenerationSettings.Builder(placed, carvers)));

        // Waters.
        for (ResourceKey<Biome> key : List.of(OCEAN, COAST, LAKE, RIVER, POND)) {
            // At 0.5 these waters are cooler than the 0.8 kingdoms, so skyColor gives them a
            // slightly paler sky: t ≈ 0.1667 instead of 0.2667.
            context.register(key, biome(0.5F, 0.5F, WATER, WATER_FOG, new BiomeGenerationSettings.Builder(placed, carvers)));
        }

        // Skellige: cold islands, with frozen mountain tops.
        for (ResourceKey<Biome> key : List.of(SKELLIGE, SKELLIGE_BEACH, SKELLIGE_MOUNTAINS, SKELLIGE_MOUNTAINS_SLOPE)) {
            // 0.25 stays above vanilla's 0.15 snowfall threshold at low height, so these islands
            // are cold but get rain rather than snow near sea level.
            context.register(key, biome(0.25F, 0.8F, WATER, WATER_FOG, new BiomeGenerationSettings.Builder(placed, carvers)));
        }
        for (ResourceKey<Biome> key : List.of(SKELLIGE_MOUNTAINS_TOP, SKELLIGE_MOUNTAINS_PEAKS)) {
            // -0.7 sits well below the snowfall threshold, so precipitation here falls as snow and
            // still water can freeze.
            context.register(key, biome(-0.7F, 0.9F, WATER, WATER_FOG, new BiomeGenerationSettings.Builder(placed, carvers)));
        }

        // Caves.
        for (ResourceKey<Biome> key : List.of(CAVE, DEEP_CAVE, ANDESITE_CAVE)) {
            // Plain caves share the kingdom climate and sky; nothing in the biome itself marks it
            // as underground.
            context.register(key, biome(0.8F, 0.4F, WATER, WATER_FOG, new BiomeGenerationSettings.Builder(placed, carvers)));
        }
        // Pillars go in LOCAL_MODIFICATIONS, ahead of VEGETAL_DECORATION, so the dripstone is
        // placed after them.
        context.register(STALACTITE_CAVE, biome(0.8F, 0.4F, WATER, WATER_FOG, new BiomeGenerationSettings.Builder(placed, carvers)
                .addFeature(GenerationStep.Decoration.LOCAL_MODIFICATIONS, WitcherPlacedFeatures.LARGE_PILLAR)
                .addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, WitcherPlacedFeatures.STONE_DRIPSTONE)));
        // Root ore fills the rock in UNDERGROUND_ORES first; in the later step the ceiling roots
        // are placed before the serpentine root, the order in which they are added.
        context.register(ROOTS_CAVE, biome(0.8F, 0.4F, WATER, WATER_FOG, new BiomeGenerationSettings.Builder(placed, carvers)
                .addFeature(GenerationStep.Decoration.UNDERGROUND_ORES, WitcherPlacedFeatures.ORE_ROOTS)
                .addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, WitcherPlacedFeatures.CEILING_ROOTS)
                .addFeature(GenerationStep.Decoration.VEGETAL_DECORATION, WitcherPlacedFeatures.SERPENTINE_ROOT)));
    }

    /**
     * Every biome is built the same way apart from climate, water colours and features:
     * precipitation is always on, the fog colour is fixed, the sky follows temperature and the
     * spawn settings stay empty.
     */
    private static Biome biome(float temperature, float downfall, int waterColor, int waterFogColor, BiomeGenerationSettings.Builder generation) {
        // With precipitation always on, temperature alone decides between rain and snow.
        return new Biome.BiomeBuilder()
                .hasPrecipitation(true)
                .temperature(temperature)
                .downfall(downfall)
                .specialEffects(new BiomeSpecialEffects.Builder()
                        .waterColor(waterColor)
                        .waterFogColor(waterFogColor)
                        .fogColor(12638463)
                        .skyColor(skyColor(temperature))
                        .build())
                .mobSpawnSettings(new MobSpawnSettings.Builder().build())
                .generationSettings(generation.build())
                .build();
    }

    /**
     * Colder biomes get a slightly paler, bluer sky.
     */
    private static int skyColor(float temperature) {
        // Dividing by 3 and clamping keeps t within [-1, 1]; the temperatures used here (-0.7 to
        // 0.8) give t from about -0.233 to about 0.267, so the clamp never cuts in for them.
        float t = Mth.clamp(temperature / 3.0F, -1.0F, 1.0F);
        // The hue falls and the saturation rises with t, at full brightness: 0.8 gives hue ≈
        // 0.6089 and saturation ≈ 0.5267, while -0.7 gives hue ≈ 0.6339 and saturation ≈ 0.4767.
        // HSBtoRGB sets the alpha byte, and the mask strips it to leave a 24-bit RGB value.
        return Color.HSBtoRGB(0.62222224F - t * 0.05F, 0.5F + t * 0.1F, 1.0F) & 0xFFFFFF;
    }
}
