/*
 * Creates the placed-feature registry keys for the mod's ores, trees, ground cover, rocks and
 * underground shapes, and registers one PlacedFeature per key. bootstrap resolves each configured
 * feature through the context's lookup and pairs it with an ordered list of placement modifiers.
 * In that list, counts turn one position into many, spreads and height rules move them, and
 * filters drop those that fail. The keys are static constants built when the class loads. Every
 * configured-feature key used below must already be in the lookup, or getOrThrow stops the
 * bootstrap.
 */
package com.pelvitix.witcherworld.common.datagen;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.features.VegetationFeatures;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.valueproviders.ClampedNormalInt;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.BlockPredicateFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.EnvironmentScanPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.HeightmapPlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RandomOffsetPlacement;
import net.minecraft.world.level.levelgen.placement.RarityFilter;
import net.minecraft.world.level.levelgen.placement.SurfaceWaterDepthFilter;

/**
 * Every member is static: twenty keys built by makeKey and the bootstrap method that gives each of
 * them a placement.
 */
public class WitcherPlacedFeatures {
    /**
     * In bootstrap the four ore keys get the same modifier list: 16 attempts per chunk, spread in
     * the chunk, a uniform height and the biome check.
     */
    public static final ResourceKey<PlacedFeature> DARK_IRON_ORE = makeKey("dark_iron_ore_placed");
    public static final ResourceKey<PlacedFeature> SULFUR_ORE = makeKey("sulfur_ore_placed");
    public static final ResourceKey<PlacedFeature> SILVER_ORE = makeKey("silver_ore_placed");
    public static final ResourceKey<PlacedFeature> METEORITE_ORE = makeKey("meteorite_ore_placed");
    public static final ResourceKey<PlacedFeature> BURNT_TREES_BATTLEFIELD = makeKey("burnt_trees_battlefield");
    public static final ResourceKey<PlacedFeature> BURNT_TREES_FOREST = makeKey("burnt_trees_forest");
    public static final ResourceKey<PlacedFeature> BURNT_TREE = makeKey("burnt_tree");
    public static final ResourceKey<PlacedFeature> BURNT_TREE_FANCY = makeKey("burnt_tree_fancy");
    public static final ResourceKey<PlacedFeature> VELEN_SWAMP_TREE = makeKey("velen_swamp_tree");

    public static final ResourceKey<PlacedFeature> PATCH_DEER_POST_NORMAL = makeKey("patch_deer_post_normal");
    public static final ResourceKey<PlacedFeature> VELEN_SWAMP_GRASS = makeKey("velen_swamp_grass");
    public static final ResourceKey<PlacedFeature> VELEN_SWAMP_WATER = makeKey("velen_swamp_water");
    public static final ResourceKey<PlacedFeature> VELEN_PLAINS_ROCK = makeKey("velen_plains_rock");
    public static final ResourceKey<PlacedFeature> VELEN_BATTLEFIELD_GRASS = makeKey("velen_battlefield_grass");
    public static final ResourceKey<PlacedFeature> VELEN_BATTLEFIELD_GRAVEL = makeKey("velen_battlefield_gravel");


    /**
     * These keys place features at uniform heights across a wide vertical range, or by scanning
     * for solid blocks, rather than on a surface heightmap.
     */
    public static final ResourceKey<PlacedFeature> LARGE_PILLAR = makeKey("large_pillar");
    public static final ResourceKey<PlacedFeature> STONE_DRIPSTONE = makeKey("stone_dripstone");
    public static final ResourceKey<PlacedFeature> ORE_ROOTS = makeKey("ore_roots");
    public static final ResourceKey<PlacedFeature> CEILING_ROOTS = makeKey("ceiling_roots");


    public static final ResourceKey<PlacedFeature> SERPENTINE_ROOT = makeKey("serpentine_root");




    /**
     * The key lives in the placed-feature registry under the "witcherworld" namespace.
     * ResourceLocation rejects paths with characters it does not allow, such as uppercase letters,
     * so names passed here must stay lowercase.
     */
    private static ResourceKey<PlacedFeature> makeKey(String name) {
        return ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.fromNamespaceAndPath("witcherworld", name));
    }

    /**
     * Each register call pairs a key with a configured feature and a modifier list. The modifiers
     * run in list order, so a filter only sees positions produced by the modifiers before it.
     * Placing BiomeFilter last means the biome test runs on the final position rather than the
     * chunk origin.
     */
    public static void bootstrap(BootstrapContext<PlacedFeature> context) {
        HolderGetter<ConfiguredFeature<?, ?>> features = context.lookup(Registries.CONFIGURED_FEATURE);
        context.lookup(Registries.BIOME);

        //Normal Ores
        context.register(DARK_IRON_ORE, new PlacedFeature(features.getOrThrow(WitcherConfiguredFeatures.DARK_IRON_ORE),
                ImmutableList.<PlacementModifier>builder().add(CountPlacement.of(16)).add(InSquarePlacement.spread()).add(HeightRangePlacement.uniform(VerticalAnchor.absolute(-64), VerticalAnchor.absolute(20))).add(BiomeFilter.biome()).build()));
        // These use the same modifiers as dark iron: 16 attempts, each with its own spread and
        // its own uniform height from -64 to 20.
        context.register(SULFUR_ORE, new PlacedFeature(features.getOrThrow(WitcherConfiguredFeatures.SULFUR_ORE),
                ImmutableList.<PlacementModifier>builder().add(CountPlacement.of(16)).add(InSquarePlacement.spread()).add(HeightRangePlacement.uniform(VerticalAnchor.absolute(-64), VerticalAnchor.absolute(20))).add(BiomeFilter.biome()).build()));
        context.register(SILVER_ORE, new PlacedFeature(features.getOrThrow(WitcherConfiguredFeatures.SILVER_ORE),
                ImmutableList.<PlacementModifier>builder().add(CountPlacement.of(16)).add(InSquarePlacement.spread()).add(HeightRangePlacement.uniform(VerticalAnchor.absolute(-64), VerticalAnchor.absolute(20))).add(BiomeFilter.biome()).build()));
        context.register(METEORITE_ORE, new PlacedFeature(features.getOrThrow(WitcherConfiguredFeatures.METEORITE_ORE),
                ImmutableList.<PlacementModifier>builder().add(CountPlacement.of(16)).add(InSquarePlacement.spread()).add(HeightRangePlacement.uniform(VerticalAnchor.absolute(-64), VerticalAnchor.absolute(20))).add(BiomeFilter.biome()).build()));

        //Trees
        context.register(BURNT_TREE, new PlacedFeature(features.getOrThrow(WitcherConfiguredFeatures.BURNT_TREE),
                ImmutableList.<PlacementModifier>builder().add(BlockPredicateFilter.forPredicate(BlockPredicate.wouldSurvive(Blocks.OAK_SAPLING.defaultBlockState(), BlockPos.ZERO))).build())); //Only places where an oak sapling could survive
        // The list holds only the sapling-survival check, with no count, spread or biome filter.
        // This placement therefore tests only the position it is handed.
        context.register(BURNT_TREE_FANCY, new PlacedFeature(features.getOrThrow(WitcherConfiguredFeatures.BURNT_TREE),
                ImmutableList.<PlacementModifier>builder().add(BlockPredicateFilter.forPredicate(BlockPredicate.wouldSurvive(Blocks.OAK_SAPLING.defaultBlockState(), BlockPos.ZERO))).build()));
        // countExtra(0, 0.05f, 1) yields 0 attempts in most chunks and 1 attempt with a 5% chance,
        // so about one chunk in twenty gets a try. The water-depth filter with depth 0 drops
        // columns where any water covers the ocean floor.
        context.register(BURNT_TREES_BATTLEFIELD, new PlacedFeature(features.getOrThrow(WitcherConfiguredFeatures.BURNT_TREES_BATTLEFIELD), ImmutableList.<PlacementModifier>builder()
                .add(PlacementUtils.countExtra(0, 0.05f, 1))
                .add(InSquarePlacement.spread()).add(SurfaceWaterDepthFilter.forMaxDepth(0)).add(HeightmapPlacement.onHeightmap(Heightmap.Types.OCEAN_FLOOR)).add(BlockPredicateFilter.forPredicate(BlockPredicate.wouldSurvive(Blocks.OAK_SAPLING.defaultBlockState(), BlockPos.ZERO))).add(BiomeFilter.biome()).build()));
        // Same chain as the battlefield entry, but countExtra(6, 0.1f, 1) gives 6 attempts, or 7
        // with a 10% chance, for about 6.1 per chunk.
        context.register(BURNT_TREES_FOREST, new PlacedFeature(features.getOrThrow(WitcherConfiguredFeatures.BURNT_TREES_BATTLEFIELD), ImmutableList.<PlacementModifier>builder()
                .add(PlacementUtils.countExtra(6, 0.1f, 1))
                .add(InSquarePlacement.spread()).add(SurfaceWaterDepthFilter.forMaxDepth(0)).add(HeightmapPlacement.onHeightmap(Heightmap.Types.OCEAN_FLOOR)).add(BlockPredicateFilter.forPredicate(BlockPredicate.wouldSurvive(Blocks.OAK_SAPLING.defaultBlockState(), BlockPos.ZERO))).add(BiomeFilter.biome()).build()));
        // This entry uses vanilla mangrove vegetation. The depth filter allows up to 5 blocks of
        // water above the ocean floor, so trees can stand in shallow water. Each remaining spot
        // must be one where a mangrove propagule could survive.
        context.register(VELEN_SWAMP_TREE, new PlacedFeature(features.getOrThrow(VegetationFeatures.MANGROVE_VEGETATION), ImmutableList.<PlacementModifier>builder()
                .add(CountPlacement.of(3)
                ).add(InSquarePlacement.spread()).add(SurfaceWaterDepthFilter.forMaxDepth(5)).add(HeightmapPlacement.onHeightmap(Heightmap.Types.OCEAN_FLOOR)).add(BiomeFilter.biome()).add(BlockPredicateFilter.forPredicate(BlockPredicate.wouldSurvive(Blocks.MANGROVE_PROPAGULE.defaultBlockState(), BlockPos.ZERO))).build()));


        //Bushes
        context.register(PATCH_DEER_POST_NORMAL, new PlacedFeature(features.getOrThrow(WitcherConfiguredFeatures.PATCH_DEER_POST_NORMAL), ImmutableList.<PlacementModifier>builder()
                .add(CountPlacement.of(1))
                .add(RarityFilter.onAverageOnceEvery(4))
                .add(InSquarePlacement.spread())
                .add(HeightmapPlacement.onHeightmap(Heightmap.Types.WORLD_SURFACE_WG))
                .add(BiomeFilter.biome())
                .build()));

        //Vegetation
        context.register(VELEN_SWAMP_GRASS, new PlacedFeature(features.getOrThrow(WitcherConfiguredFeatures.VELEN_SWAMP_GRASS), ImmutableList.<PlacementModifier>builder()
                .add(CountPlacement.of(3))
                .add(InSquarePlacement.spread())
                .add(HeightmapPlacement.onHeightmap(Heightmap.Types.WORLD_SURFACE_WG))
                .add(RandomOffsetPlacement.of(ConstantInt.of(0), ConstantInt.of(-1)))
                .add(BlockPredicateFilter.forPredicate(BlockPredicate.matchesBlocks(Blocks.MUD)))
                .add(BiomeFilter.biome())
                .build()));
        // No block filter follows the heightmap step, so each of the 5 attempts lands on top of
        // whatever the WORLD_SURFACE_WG column holds at that spot.
        context.register(VELEN_SWAMP_WATER, new PlacedFeature(features.getOrThrow(WitcherConfiguredFeatures.VELEN_SWAMP_WATER), ImmutableList.<PlacementModifier>builder()
                .add(CountPlacement.of(5))
                .add(InSquarePlacement.spread())
                .add(HeightmapPlacement.onHeightmap(Heightmap.Types.WORLD_SURFACE_WG))
                .add(BiomeFilter.biome())
                .build()));
        // The rarity filter tests each of the 4 counted positions on its own with a 1-in-90
        // chance. That gives about 4/90 ≈ 0.044 rocks per chunk, roughly one every 22 or 23
        // chunks. MOTION_BLOCKING ignores non-blocking plants such as grass, so the rock rests on
        // the ground beneath them.
        context.register(VELEN_PLAINS_ROCK, new PlacedFeature(features.getOrThrow(WitcherConfiguredFeatures.VELEN_PLAINS_ROCK), ImmutableList.<PlacementModifier>builder()
                .add(CountPlacement.of(4))
                .add(RarityFilter.onAverageOnceEvery(90))
                .add(InSquarePlacement.spread())
                .add(HeightmapPlacement.onHeightmap(Heightmap.Types.MOTION_BLOCKING))
                .add(BiomeFilter.biome())
                .build()));
        // The heightmap step puts the position in the first air block above the surface. The
        // offset of 0 sideways and -1 vertically moves it down onto the surface block itself. For
        // example, with coarse dirt topping out at y=70, the heightmap gives 71, the offset gives
        // 70, and the match succeeds. Any other top block drops the attempt.
        context.register(VELEN_BATTLEFIELD_GRASS, new PlacedFeature(features.getOrThrow(WitcherConfiguredFeatures.VELEN_BATTLEFIELD_GRASS), ImmutableList.<PlacementModifier>builder()
                .add(CountPlacement.of(3))
                .add(InSquarePlacement.spread())
                .add(HeightmapPlacement.onHeightmap(Heightmap.Types.WORLD_SURFACE_WG))
                .add(RandomOffsetPlacement.of(ConstantInt.of(0), ConstantInt.of(-1)))
                .add(BlockPredicateFilter.forPredicate(BlockPredicate.matchesBlocks(Blocks.COARSE_DIRT)))
                .add(BiomeFilter.biome())
                .build()));
        // Works like the battlefield grass chain, except the surface block under the offset may be
        // coarse dirt, grass block or dirt.
        context.register(VELEN_BATTLEFIELD_GRAVEL, new PlacedFeature(features.getOrThrow(WitcherConfiguredFeatures.VELEN_BATTLEFIELD_GRAVEL), ImmutableList.<PlacementModifier>builder()
                .add(CountPlacement.of(3))
                .add(InSquarePlacement.spread())
                .add(HeightmapPlacement.onHeightmap(Heightmap.Types.WORLD_SURFACE_WG))
                .add(RandomOffsetPlacement.of(ConstantInt.of(0), ConstantInt.of(-1)))
                .add(BlockPredicateFilter.forPredicate(BlockPredicate.matchesBlocks(Blocks.COARSE_DIRT, Blocks.GRASS_BLOCK, Blocks.DIRT)))
                .add(BiomeFilter.biome())
                .build()));



        //other
        context.register(LARGE_PILLAR, new PlacedFeature(features.getOrThrow(WitcherConfiguredFeatures.LARGE_PILLAR),
                ImmutableList.<PlacementModifier>builder().add(CountPlacement.of(UniformInt.of(10, 48))).add(InSquarePlacement.spread()).add(HeightRangePlacement.uniform(VerticalAnchor.absolute(-64), VerticalAnchor.absolute(256))).add(BiomeFilter.biome()).build()));


        // Two counts are chained. First, 192 to 256 anchors are each spread and given a uniform
        // height. Then each anchor is copied 1 to 5 times, giving 192 to 1280 attempts in total.
        // Each copy is nudged by a normal offset: x and z separately with spread 3, clamped to
        // ±10, and y with spread 0.6, clamped to ±2. The result is tight clusters around each
        // anchor.
        context.register(STONE_DRIPSTONE , new PlacedFeature(features.getOrThrow(WitcherConfiguredFeatures.STONE_DRIPSTONE ), ImmutableList.<PlacementModifier>builder()
                .add(CountPlacement.of(UniformInt.of(192, 256)))
                .add(InSquarePlacement.spread())
                .add(HeightRangePlacement.uniform(VerticalAnchor.absolute(-64), VerticalAnchor.absolute(256)))
                .add(CountPlacement.of(UniformInt.of(1, 5)))
                .add(RandomOffsetPlacement.of(ClampedNormalInt.of(0.0F, 3.0F, -10, 10), ClampedNormalInt.of(0.0F, 0.6F, -2, 2)))
                .add(BiomeFilter.biome())
                .build()));

        // Sixty attempts, each at a uniform height from 0 to 360. No block test runs before the
        // biome filter.
        context.register(ORE_ROOTS, new PlacedFeature(features.getOrThrow(WitcherConfiguredFeatures.ORE_ROOTS),
                ImmutableList.<PlacementModifier>builder().add(CountPlacement.of(60)).add(InSquarePlacement.spread()).add(HeightRangePlacement.uniform(VerticalAnchor.absolute(0), VerticalAnchor.absolute(360))).add(BiomeFilter.biome()).build()));

        // Attempts start between the world bottom and the highest terrain. Each scan moves up
        // through air for at most 32 steps looking for a solid block. If a non-air block that is
        // not solid comes first, or nothing solid is found in range, the attempt is dropped. The
        // -1 vertical offset then moves the position from the solid ceiling block down into the
        // air just beneath it.
        context.register(CEILING_ROOTS, new PlacedFeature(features.getOrThrow(WitcherConfiguredFeatures.CEILING_ROOTS),
                List.of(CountPlacement.of(150),
                        InSquarePlacement.spread(),
                        PlacementUtils.RANGE_BOTTOM_TO_MAX_TERRAIN_HEIGHT,
                        EnvironmentScanPlacement.scanningFor(Direction.UP, BlockPredicate.solid(), BlockPredicate.ONLY_IN_AIR_PREDICATE, 32),
                        RandomOffsetPlacement.vertical(ConstantInt.of(-1)),
                        BiomeFilter.biome())));

        // Each of the 80 positions is tested for a solid block where it starts and then up to 4
        // blocks further down. The position moves to the first solid block found. If none is found
        // within that distance, the position is dropped before the biome filter runs.
        context.register(SERPENTINE_ROOT, new PlacedFeature(features.getOrThrow(WitcherConfiguredFeatures.SERPENTINE_ROOT),
                ImmutableList.<PlacementModifier>builder().add(CountPlacement.of(80)).add(InSquarePlacement.spread()).add(HeightRangePlacement.uniform(VerticalAnchor.absolute(0), VerticalAnchor.absolute(360))).add(EnvironmentScanPlacement.scanningFor(Direction.DOWN, BlockPredicate.solid(), 4)).add(BiomeFilter.biome()).build()));

    }

}
