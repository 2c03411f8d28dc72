// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.feature.Feature: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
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
    public static final Feature<TreeConfiguration> TREE = new Vanilla<>();
    public static final Feature<BlockStateConfiguration> FOREST_ROCK = new Vanilla<>();
    public static final Feature<OreConfiguration> ORE = new Vanilla<>();
    public static final Feature<DiskConfiguration> DISK = new Vanilla<>();
    public static final Feature<RandomPatchConfiguration> RANDOM_PATCH = new Vanilla<>();
    public static final Feature<SimpleBlockConfiguration> SIMPLE_BLOCK = new Vanilla<>();
    public static final Feature<RandomFeatureConfiguration> RANDOM_SELECTOR = new Vanilla<>();
    public static final Feature<SimpleRandomFeatureConfiguration> SIMPLE_RANDOM_SELECTOR = new Vanilla<>();

    public Feature(Codec<FC> configCodec) {
    }

    public abstract boolean place(FeaturePlaceContext<FC> context);

    protected void setBlock(LevelAccessor level, BlockPos pos, BlockState state) {
        level.setBlock(pos, state, 3);
    }

    /** A vanilla feature: its placement is world generation, which does not run here. */
    private static final class Vanilla<FC extends FeatureConfiguration> extends Feature<FC> {
        Vanilla() {
            super(null);
        }

        @Override
        public boolean place(FeaturePlaceContext<FC> context) {
            return false;
        }
    }
}
