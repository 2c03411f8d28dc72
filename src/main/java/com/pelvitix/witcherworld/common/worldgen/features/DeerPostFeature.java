/*
 * A worldgen feature that places a two-block post at the origin: a post block with a component
 * block directly above it. `place` only unpacks the context and hands it to `makePost`, which
 * reports whether anything was placed.
 */
package com.pelvitix.witcherworld.common.worldgen.features;

import com.pelvitix.witcherworld.core.registry.BlockRegistry;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class DeerPostFeature extends Feature<NoneFeatureConfiguration> {


    public DeerPostFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel world = context.level();
        BlockPos pos = context.origin();
        RandomSource rand = context.random();

            return makePost(world, rand, pos);

    }

    private boolean makePost(WorldGenLevel world, RandomSource rand, BlockPos pos){
        // Both cells must be plain air. Otherwise nothing is set and the feature reports failure.
        if (world.getBlockState(pos).is(Blocks.AIR) && world.getBlockState(pos.above()).is(Blocks.AIR)){
            // Flag 3 sends a block update and notifies clients. Each block draws its own random
            // rotation, so the two halves can face different ways.
            world.setBlock(pos, BlockRegistry.DEER_POST.get().defaultBlockState().rotate(world, pos, Rotation.getRandom(rand)), 3);
            world.setBlock(pos.above(), BlockRegistry.DEER_POST_COMPONENT.get().defaultBlockState().rotate(world, pos, Rotation.getRandom(rand)), 3);
            return true;
        }
        return false;
    }
}
