// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.feature.Feature: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.BlockStateConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.DiskConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleRandomFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    public static final Feature<TreeConfiguration> TREE = register("tree", TreeConfiguration.CODEC);
    public static final Feature<BlockStateConfiguration> FOREST_ROCK = register("forest_rock", BlockStateConfiguration.CODEC);
    public static final Feature<OreConfiguration> ORE = register("ore", OreConfiguration.CODEC);
    public static final Feature<DiskConfiguration> DISK = register("disk", DiskConfiguration.CODEC);
    public static final Feature<RandomPatchConfiguration> RANDOM_PATCH = register("random_patch", RandomPatchConfiguration.CODEC);
    public static final Feature<SimpleBlockConfiguration> SIMPLE_BLOCK = register("simple_block", SimpleBlockConfiguration.CODEC);
    public static final Feature<RandomFeatureConfiguration> RANDOM_SELECTOR = register("random_selector", RandomFeatureConfiguration.CODEC);
    public static final Feature<SimpleRandomFeatureConfiguration> SIMPLE_RANDOM_SELECTOR = register("simple_random_selector", SimpleRandomFeatureConfiguration.CODEC);

    private final MapCodec<ConfiguredFeature<FC, Feature<FC>>> configuredCodec;

    public Feature(Codec<FC> configCodec) {
        this.configuredCodec = configCodec.fieldOf("config").xmap(config -> new ConfiguredFeature<>(this, config), ConfiguredFeature::config);
    }

    /** {"config": the configuration}, for ConfiguredFeature's codec (which adds "type"). */
    public MapCodec<ConfiguredFeature<FC, Feature<FC>>> configuredCodec() {
        return configuredCodec;
    }

    private static <C extends FeatureConfiguration> Feature<C> register(String name, Codec<C> codec) {
        return Registry.register(BuiltInRegistries.getOrCreate(Registries.FEATURE), name, new Vanilla<>(codec));
    }

    public abstract boolean place(FeaturePlaceContext<FC> context);

    protected void setBlock(LevelAccessor level, BlockPos pos, BlockState state) {
        level.setBlock(pos, state, 3);
    }

    /** A vanilla feature: its placement is world generation, which does not run here. */
    private static final class Vanilla<FC extends FeatureConfiguration> extends Feature<FC> {
        Vanilla(Codec<FC> codec) {
            super(codec);
        }

        /**
         * Every feature registered in this stub places nothing and returns false, unlike
         * Minecraft, where the tree, ore, disk and other vanilla features place blocks and report
         * whether they did.
         */
        @Override
        public boolean place(FeaturePlaceContext<FC> context) {
            return false;
        }
    }
}
