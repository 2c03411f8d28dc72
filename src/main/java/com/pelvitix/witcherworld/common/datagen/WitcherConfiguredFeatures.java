/*
 * Defines the mod's configured world-generation features and registers them during data
 * generation. The bootstrap method receives the configured-feature bootstrap context and binds
 * each key declared above it to a feature and its configuration. Ore, disk, patch, pillar and root
 * entries are built inline. The two tree entries use static TreeConfiguration constants, which are
 * initialised when the class loads and so exist before bootstrap runs. The burnt-tree selectors
 * embed no trees; they fetch placed features from WitcherPlacedFeatures through the placed-feature
 * lookup, so those placed keys must be resolvable in the same run.
 */
package com.pelvitix.witcherworld.common.datagen;

import com.pelvitix.witcherworld.common.worldgen.features.RedSculkPatchConfiguration;
import com.pelvitix.witcherworld.common.worldgen.features.cave.CaveDripstoneConfiguration;
import com.pelvitix.witcherworld.common.worldgen.features.cave.LargePillarConfiguration;
import com.pelvitix.witcherworld.core.registry.BlockRegistry;
import com.pelvitix.witcherworld.core.registry.FeatureRegistry;

import java.util.List;
import java.util.OptionalInt;

import net.minecraft.core.Direction;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.UniformFloat;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.WeightedPlacedFeature;
import net.minecraft.world.level.levelgen.feature.configurations.BlockStateConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.DiskConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleRandomFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.featuresize.TwoLayersFeatureSize;
import net.minecraft.world.level.levelgen.feature.foliageplacers.BlobFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FancyFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.stateproviders.RuleBasedBlockStateProvider;
import net.minecraft.world.level.levelgen.feature.stateproviders.WeightedStateProvider;
import net.minecraft.world.level.levelgen.feature.trunkplacers.FancyTrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.StraightTrunkPlacer;
import net.minecraft.world.level.levelgen.placement.EnvironmentScanPlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.RandomOffsetPlacement;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;
import net.minecraft.world.level.material.Fluids;

/**
 * Holds only static keys, static tree configurations and the bootstrap method, with no instance
 * state. Loading the class runs the BlockRegistry get() calls in the tree constants, so even
 * reading one of the keys resolves those block entries.
 */
public class WitcherConfiguredFeatures {
    /**
     * Every key gets the witcherworld namespace in the configured-feature registry, so two calls
     * with the same name produce equal keys; each name must therefore be registered only once.
     */
    private static ResourceKey<ConfiguredFeature<?, ?>> makeKey(String name) {
        return ResourceKey.create(net.minecraft.core.registries.Registries.CONFIGURED_FEATURE, ResourceLocation.fromNamespaceAndPath("witcherworld", name));
    }

    /**
     * These ore paths end in "_placed" even though they name configured features. The path string
     * is the resource id that datagen writes and that any placed feature must refer to, so
     * changing it changes that id.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> DARK_IRON_ORE = makeKey("dark_iron_ore_placed");
    public static final ResourceKey<ConfiguredFeature<?, ?>> SULFUR_ORE = makeKey("sulfur_ore_placed");
    public static final ResourceKey<ConfiguredFeature<?, ?>> SILVER_ORE = makeKey("silver_ore_placed");
    public static final ResourceKey<ConfiguredFeature<?, ?>> METEORITE_ORE = makeKey("meteorite_ore_placed");

    /**
     * BURNT_TREE and BURNT_TREE_FANCY each hold one tree. The two selector keys below choose
     * between their placed counterparts.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> BURNT_TREE = makeKey("burnt_tree");
    public static final ResourceKey<ConfiguredFeature<?, ?>> BURNT_TREE_FANCY = makeKey("burnt_tree_fancy");
    public static final ResourceKey<ConfiguredFeature<?, ?>> BURNT_TREES_BATTLEFIELD = makeKey("burnt_trees_battlefield");
    public static final ResourceKey<ConfiguredFeature<?, ?>> BURNT_TREES_FOREST = makeKey("burnt_trees_forest");

    /**
     * Surface features for the swamp, plains and battlefield. All are built from vanilla feature
     * types except the deer post, which uses the mod's own registered feature.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> PATCH_DEER_POST_NORMAL = makeKey("patch_deer_post_normal");
    public static final ResourceKey<ConfiguredFeature<?, ?>> VELEN_SWAMP_GRASS = makeKey("velen_swamp_grass");
    public static final ResourceKey<ConfiguredFeature<?, ?>> VELEN_SWAMP_WATER = makeKey("velen_swamp_water");
    public static final ResourceKey<ConfiguredFeature<?, ?>> VELEN_PLAINS_ROCK = makeKey("velen_plains_rock");
    public static final ResourceKey<ConfiguredFeature<?, ?>> VELEN_BATTLEFIELD_GRASS = makeKey("velen_battlefield_grass");
    public static final ResourceKey<ConfiguredFeature<?, ?>> VELEN_BATTLEFIELD_GRAVEL = makeKey("velen_battlefield_gravel");

    public static final ResourceKey<ConfiguredFeature<?, ?>> LARGE_PILLAR = makeKey("large_pillar");

    public static final ResourceKey<ConfiguredFeature<?, ?>> STONE_DRIPSTONE = makeKey("stone_dripstone");

    public static final ResourceKey<ConfiguredFeature<?, ?>> ORE_ROOTS = makeKey("ore_roots");
    public static final ResourceKey<ConfiguredFeature<?, ?>> CEILING_ROOTS = makeKey("ceiling_roots");

    public static final ResourceKey<ConfiguredFeature<?, ?>> SERPENTINE_ROOT = makeKey("serpentine_root");

    /**
     * Placed by a rift when it opens (RiftEntity looks it up by this id).
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> RED_SCULK = makeKey("red_sculk");

    /**
     * The order of register calls here does not matter for the burnt-tree selectors. They reach
     * placed features through a lookup of a different registry, not through entries registered
     * earlier in this method.
     */
    public static void bootstrap(BootstrapContext<ConfiguredFeature<?, ?>> context) {
        // Only the burnt-tree selectors use this lookup. getOrThrow aborts the bootstrap if
        // WitcherPlacedFeatures.BURNT_TREE or BURNT_TREE_FANCY is absent from it.
        HolderGetter<PlacedFeature> placedFeatureHolderGetter = context.lookup(Registries.PLACED_FEATURE);

        // Each ore list puts the stone test before the deepslate test. A host block in the stone
        // tag gets the plain ore and one in the deepslate tag gets the deepslate ore; a block in
        // neither tag is left as it is.
        RuleTest stone = new TagMatchTest(BlockTags.STONE_ORE_REPLACEABLES);
        RuleTest deepslate = new TagMatchTest(BlockTags.DEEPSLATE_ORE_REPLACEABLES);

        List<OreConfiguration.TargetBlockState> DARK_IRON_ORE_TARGETS = List.of(OreConfiguration.target(stone, BlockRegistry.DARKIRONOREBLOCK.get().defaultBlockState()), OreConfiguration.target(deepslate, BlockRegistry.DEEPSLATE_DARKIRONOREBLOCK.get().defaultBlockState()));
        List<OreConfiguration.TargetBlockState> SULFUR_TORE_TARGETS = List.of(OreConfiguration.target(stone, BlockRegistry.SULFUROREBLOCK.get().defaultBlockState()), OreConfiguration.target(deepslate, BlockRegistry.DEEPSLATE_SULFUROREBLOCK.get().defaultBlockState()));
        List<OreConfiguration.TargetBlockState> SILVER_ORE_TORE_TARGETS = List.of(OreConfiguration.target(stone, BlockRegistry.SILVEROREBLOCK.get().defaultBlockState()), OreConfiguration.target(deepslate, BlockRegistry.DEEPSLATE_SILVEROREBLOCK.get().defaultBlockState()));
        List<OreConfiguration.TargetBlockState> METEORITE_ORE_TARGETS = List.of(OreConfiguration.target(stone, BlockRegistry.METEORITEOREBLOCK.get().defaultBlockState()), OreConfiguration.target(deepslate, BlockRegistry.DEEPSLATE_METEORITEOREBLOCK.get().defaultBlockState()));

        // All four ores share vein size 6 and an air-exposure discard chance of 0.3, so roughly
        // three in ten ore blocks that would touch air are skipped. Only the target lists differ.
        context.register(DARK_IRON_ORE, new ConfiguredFeature<>(Feature.ORE, new OreConfiguration(DARK_IRON_ORE_TARGETS, 6, 0.3F)));
        context.register(SULFUR_ORE, new ConfiguredFeature<>(Feature.ORE, new OreConfiguration(SULFUR_TORE_TARGETS, 6, 0.3F)));
        context.register(SILVER_ORE, new ConfiguredFeature<>(Feature.ORE, new OreConfiguration(SILVER_ORE_TORE_TARGETS, 6, 0.3F)));
        context.register(METEORITE_ORE, new ConfiguredFeature<>(Feature.ORE, new OreConfiguration(METEORITE_ORE_TARGETS, 6, 0.3F)));

        // Both trees use the same log and the same ash base from the static configs below. They
        // differ only in trunk and foliage shape.
        context.register(BURNT_TREE, new ConfiguredFeature<>(Feature.TREE, BURNT_TREE_CONFIG));
        context.register(BURNT_TREE_FANCY, new ConfiguredFeature<>(Feature.TREE, BURNT_TREE_FANCY_CONFIG));

        // RANDOM_SELECTOR walks its weighted list in order and takes an entry when a random float
        // falls below that entry's chance; otherwise it uses the default. With one entry at
        // 0.33333334F, the float nearest 1/3, about one placement in three is the fancy tree and
        // two in three are the plain tree.
        context.register(
                BURNT_TREES_BATTLEFIELD,
                new ConfiguredFeature<>(
                        Feature.RANDOM_SELECTOR,
                        new RandomFeatureConfiguration(
                                List.of(
                                        new WeightedPlacedFeature(placedFeatureHolderGetter.getOrThrow(WitcherPlacedFeatures.BURNT_TREE_FANCY), 0.33333334F)
                                ),
                                placedFeatureHolderGetter.getOrThrow(WitcherPlacedFeatures.BURNT_TREE)
                        )
                )
        );

        // Same selector and odds as the battlefield entry. The two keys are separate definitions,
        // so editing one does not change the other.
        context.register(
                BURNT_TREES_FOREST,
                new ConfiguredFeature<>(
                        Feature.RANDOM_SELECTOR,
                        new RandomFeatureConfiguration(
                                List.of(
                                        new WeightedPlacedFeature(placedFeatureHolderGetter.getOrThrow(WitcherPlacedFeatures.BURNT_TREE_FANCY), 0.33333334F)
                                ),
                                placedFeatureHolderGetter.getOrThrow(WitcherPlacedFeatures.BURNT_TREE)
                        )
                )
        );

        // The deer post feature takes no settings, so all of its behaviour comes from the
        // registered feature itself.
        context.register(PATCH_DEER_POST_NORMAL, new ConfiguredFeature<>(FeatureRegistry.DEER_POST.get(), NoneFeatureConfiguration.NONE));

        // Makes 32 tries, each at a random offset of up to 7 blocks horizontally and 3 vertically
        // from the origin. The filter allows a water carpet only where the chosen block is air, so
        // tries that land in ground or water place nothing.
        context.register(
                VELEN_SWAMP_WATER,
                new ConfiguredFeature<>(
                        Feature.RANDOM_PATCH,
                        new RandomPatchConfiguration(
                                32,
                                7,
                                3,
                                PlacementUtils.filtered(
                                        Feature.SIMPLE_BLOCK,
                                        new SimpleBlockConfiguration(
                                                BlockStateProvider.simple(
                                                        BlockRegistry.WATER_CARPET.get()
                                                )
                                        ),
                                        BlockPredicate.matchesBlocks(
                                                List.of(Blocks.AIR)
                                        )
                                )
                        )
                )
        );

        // Replaces dirt and mud in a disk of radius 4 to 8 that reaches two blocks above and below
        // the origin layer. A replaced block becomes grass only if the block above it is neither
        // solid nor water; otherwise the dirt fallback is used. Example: mud under open air turns
        // to grass, while mud under stone or under swamp water turns to dirt.
        context.register(
                VELEN_SWAMP_GRASS,
                new ConfiguredFeature<>(
                        Feature.DISK,
                        new DiskConfiguration(
                                new RuleBasedBlockStateProvider(
                                        BlockStateProvider.simple(Blocks.DIRT),
                                        List.of(
                                                new RuleBasedBlockStateProvider.Rule(
                                                        BlockPredicate.not(
                                                                BlockPredicate.anyOf(
                                                                        BlockPredicate.solid(Direction.UP.getNormal()),
                                                                        BlockPredicate.matchesFluids(Direction.UP.getNormal(), Fluids.WATER)
                                                                )
                                                        ),
                                                        BlockStateProvider.simple(Blocks.GRASS_BLOCK)
                                                )
                                        )
                                ),
                                BlockPredicate.matchesBlocks(
                                        List.of(Blocks.DIRT, Blocks.MUD)
                                ),
                                UniformInt.of(4, 8),
                                2
                        )
                )
        );

        // Same disk and grass rule as the swamp grass, but it targets dirt and coarse dirt instead
        // of mud, so this entry leaves mud alone.
        context.register(
                VELEN_BATTLEFIELD_GRASS,
                new ConfiguredFeature<>(
                        Feature.DISK,
                        new DiskConfiguration(
                                new RuleBasedBlockStateProvider(
                                        BlockStateProvider.simple(Blocks.DIRT),
                                        List.of(
                                                new RuleBasedBlockStateProvider.Rule(
                                                        BlockPredicate.not(
                                                                BlockPredicate.anyOf(
                                                                        BlockPredicate.solid(Direction.UP.getNormal()),
                                                                        BlockPredicate.matchesFluids(Direction.UP.getNormal(), Fluids.WATER)
                                                                )
                                                        ),
                                                        BlockStateProvider.simple(Blocks.GRASS_BLOCK)
                                                )
                                        )
                                ),
                                BlockPredicate.matchesBlocks(
                                        List.of(Blocks.DIRT, Blocks.COARSE_DIRT)
                                ),
                                UniformInt.of(4, 8),
                                2
                        )
                )
        );

        // The fallback and the exposed-surface rule use the same weighted list, so exposure does
        // not change the outcome here. The weights total 14: coarse dirt about 5/14 (36%), gravel
        // and grass 3/14 each (21%), ash 2/14 (14%) and mud 1/14 (7%). Grass blocks are among the
        // targets, so existing grass is redrawn from this list as well.
        context.register(
                VELEN_BATTLEFIELD_GRAVEL,
                new ConfiguredFeature<>(
                        Feature.DISK,
                        new DiskConfiguration(
                                new RuleBasedBlockStateProvider(
                                        new WeightedStateProvider(
                                                SimpleWeightedRandomList.<BlockState>builder()
                                                        .add(Blocks.COARSE_DIRT.defaultBlockState(), 5)
                                                        .add(Blocks.GRAVEL.defaultBlockState(), 3)
                                                        .add(Blocks.GRASS_BLOCK.defaultBlockState(), 3)
                                                        .add(BlockRegistry.ASH_BLOCK.get().defaultBlockState(), 2)
                                                        .add(Blocks.MUD.defaultBlockState(), 1)
                                        ),
                                        List.of(
                                                new RuleBasedBlockStateProvider.Rule(
                                                        BlockPredicate.not(
                                                                BlockPredicate.anyOf(
                                                                        BlockPredicate.solid(Direction.UP.getNormal()),
                                                                        BlockPredicate.matchesFluids(Direction.UP.getNormal(), Fluids.WATER)
                                                                )
                                                        ),
                                                        new WeightedStateProvider(
                                                                SimpleWeightedRandomList.<BlockState>builder()
                                                                        .add(Blocks.COARSE_DIRT.defaultBlockState(), 5)
                                                                        .add(Blocks.GRAVEL.defaultBlockState(), 3)
                                                                        .add(Blocks.GRASS_BLOCK.defaultBlockState(), 3)
                                                                        .add(BlockRegistry.ASH_BLOCK.get().defaultBlockState(), 2)
                                                                        .add(Blocks.MUD.defaultBlockState(), 1)
                                                        )
                                                )
                                        )
                                ),
                                BlockPredicate.matchesBlocks(
                                        List.of(Blocks.DIRT, Blocks.GRASS_BLOCK, Blocks.COARSE_DIRT)
                                ),
                                UniformInt.of(4, 8),
                                2
                        )
                )
        );

        // Vanilla's forest rock feature builds a small boulder out of the given state, which here
        // is cobblestone.
        context.register(
                VELEN_PLAINS_ROCK,
                new ConfiguredFeature<>(
                        Feature.FOREST_ROCK,
                        new BlockStateConfiguration(Blocks.COBBLESTONE.defaultBlockState())
                )
        );

        // LargePillarConfiguration takes its values by position, so their order must match its
        // constructor, with the stone provider passed before the deepslate provider. Each
        // UniformInt and UniformFloat is an inclusive range; for example, UniformInt.of(3, 19) can
        // yield any integer from 3 to 19.
        context.register(
                LARGE_PILLAR,
                new ConfiguredFeature<>(
                        FeatureRegistry.LARGE_PILLAR.get(),
                        new LargePillarConfiguration(
                                30,
                                UniformInt.of(3, 19),
                                UniformFloat.of(0.4F, 2.0F),
                                0.33F,
                                UniformFloat.of(0.3F, 0.9F),
                                UniformFloat.of(0.4F, 1.0F),
                                UniformFloat.of(0.0F, 0.3F),
                                4,
                                0.6F,
                                BlockStateProvider.simple(Blocks.STONE),
                                BlockStateProvider.simple(Blocks.DEEPSLATE)
                        )
                )
        );

        // SIMPLE_RANDOM_SELECTOR places one of the two inline placed features, chosen with equal
        // chance, and both share the same dripstone settings. The first scans downward and the
        // second upward, moving at most 12 steps through air or water until it meets a solid
        // block; if none is met, there is no position and nothing is placed. Example: starting at
        // y 40 above a floor at y 35, the downward scan stops at 35 and the +1 offset places
        // dripstone at 36. The upward variant mirrors this with -1 to hang below the ceiling.
        FeatureUtils.register(
                context,
                STONE_DRIPSTONE,
                Feature.SIMPLE_RANDOM_SELECTOR,
                new SimpleRandomFeatureConfiguration(
                        HolderSet.direct(
                                PlacementUtils.inlinePlaced(
                                        FeatureRegistry.CAVE_DRIPSTONE.get(),
                                        new CaveDripstoneConfiguration(0.2F, 0.7F, 0.5F, 0.5F, BlockStateProvider.simple(
                                                BlockRegistry.STONE_DRIPSTONE.get()),
                                                BlockStateProvider.simple(BlockRegistry.DEEPSLATE_DRIPSTONE.get())
                                        ),
                                        EnvironmentScanPlacement.scanningFor(
                                                Direction.DOWN,
                                                BlockPredicate.solid(),
                                                BlockPredicate.ONLY_IN_AIR_OR_WATER_PREDICATE,
                                                12
                                        ),
                                        RandomOffsetPlacement.vertical(ConstantInt.of(1))
                                ),
                                PlacementUtils.inlinePlaced(
                                        FeatureRegistry.CAVE_DRIPSTONE.get(),
                                        new CaveDripstoneConfiguration(0.2F, 0.7F, 0.5F, 0.5F, BlockStateProvider.simple(
                                                BlockRegistry.STONE_DRIPSTONE.get()),
                                                BlockStateProvider.simple(BlockRegistry.DEEPSLATE_DRIPSTONE.get())
                                        ),
                                        EnvironmentScanPlacement.scanningFor(
                                                Direction.UP,
                                                BlockPredicate.solid(),
                                                BlockPredicate.ONLY_IN_AIR_OR_WATER_PREDICATE,
                                                12
                                        ),
                                        RandomOffsetPlacement.vertical(ConstantInt.of(-1))
                                )
                        )
                )
        );

        // SIMPLE_BLOCK places its state only where that state can survive, so hanging roots appear
        // only under a block able to hold them; otherwise the placement does nothing.
        context.register(CEILING_ROOTS, new ConfiguredFeature<>(Feature.SIMPLE_BLOCK, new SimpleBlockConfiguration(BlockStateProvider.simple(Blocks.HANGING_ROOTS))));
        // Turns overworld base stone into rooted dirt in a disk of radius 2 to 5 that reaches
        // three blocks above and below the origin layer. The provider has no rules, so every
        // replaced block becomes rooted dirt whatever lies above it.
        context.register(ORE_ROOTS, new ConfiguredFeature<>(Feature.DISK, new DiskConfiguration(RuleBasedBlockStateProvider.simple(Blocks.ROOTED_DIRT), BlockPredicate.matchesTag(BlockTags.BASE_STONE_OVERWORLD), UniformInt.of(2, 5), 3)));

        // Like the deer post, the serpentine root feature takes no configuration.
        context.register(SERPENTINE_ROOT,  new ConfiguredFeature<>(FeatureRegistry.SERPENTINE_ROOT.get(), NoneFeatureConfiguration.NONE));

        // Ten charges spread red sculk veins over the faces around the rift for one round, as
        // vanilla's ancient city sculk patch spreads sculk, with one to three extra growths.
        context.register(RED_SCULK, new ConfiguredFeature<>(FeatureRegistry.RED_SCULK.get(), new RedSculkPatchConfiguration(10, 32, 64, 0, 1, UniformInt.of(1, 3))));
    }

    /**
     * Trunk height is 4 plus a random 0 to 2 plus 0, which gives 4 to 6 logs. The foliage provider
     * is air, so the blob crown of radius 2 and height 3 sets air instead of leaves and the tree
     * has no leaves. The dirt provider puts an ash block under the trunk where dirt would normally
     * go.
     */
    public static final TreeConfiguration BURNT_TREE_CONFIG = new TreeConfiguration.TreeConfigurationBuilder(
            BlockStateProvider.simple(BlockRegistry.BURNT_LOG.get()),
            new StraightTrunkPlacer(4, 2, 0),
            BlockStateProvider.simple(Blocks.AIR),
            new BlobFoliagePlacer(ConstantInt.of(2), ConstantInt.of(0), 3),
            new TwoLayersFeatureSize(1, 0, 1)
    ).dirt(BlockStateProvider.simple(BlockRegistry.ASH_BLOCK.get())).ignoreVines().build();

    /**
     * The fancy trunk is 3 plus a random 0 to 11 blocks tall, so 3 to 14. It shares the burnt log,
     * air foliage and ash base with the plain tree. OptionalInt.of(4) sets a minimum clipped
     * height: a tree blocked by obstacles is shortened to fit, and is abandoned if fewer than 4
     * blocks of free height remain.
     */
    public static final TreeConfiguration BURNT_TREE_FANCY_CONFIG = new TreeConfiguration.TreeConfigurationBuilder(
            BlockStateProvider.simple(BlockRegistry.BURNT_LOG.get()),
            new FancyTrunkPlacer(3, 11, 0),
            BlockStateProvider.simple(Blocks.AIR),
            new FancyFoliagePlacer(ConstantInt.of(2), ConstantInt.of(4), 4),
            new TwoLayersFeatureSize(0, 0, 0, OptionalInt.of(4))
    ).dirt(BlockStateProvider.simple(BlockRegistry.ASH_BLOCK.get())).ignoreVines().build();
}
