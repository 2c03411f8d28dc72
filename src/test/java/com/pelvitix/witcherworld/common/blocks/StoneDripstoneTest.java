/*
 * Builds a column in a separate level: water on a stone block, a downward stone dripstone tip
 * under the stone, and an empty cauldron three blocks below the tip. It force-random-ticks the tip
 * and ticks the level each round, stopping when the cauldron block changes or after 2000 rounds.
 * It then checks that the cauldron became a level-1 water cauldron and that more than 50 game
 * ticks had passed.
 */
package com.pelvitix.witcherworld.common.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.core.registry.BlockRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

/** A stone dripstone stalactite under water fills the cauldron below it (AbstractCauldronBlockMixin on the cauldron's scheduled tick). */
class StoneDripstoneTest {

    @Test
    void aStalactiteUnderWaterFillsTheCauldronBelow() {
        ExampleHost.Started start = ExampleHost.start();
        // A level with its own dimension key keeps this column apart from other tests' blocks;
        // Runnable::run makes any handed-off work run on the calling thread.
        ServerLevel level = new ServerLevel(start.server(), Runnable::run, null, null,
                ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("witcherworld", "dripstone_test")), null, null, false, 0L, List.of(), true, null);
        BlockPos tip = new BlockPos(0, 70, 0);
        // The cauldron sits at y 67 under the tip at y 70, leaving two air blocks for the drop to
        // fall through.
        BlockPos cauldron = tip.below(3);
        level.setBlockAndUpdate(tip.above(2), Blocks.WATER.defaultBlockState());
        // The water rests on the stone that holds the tip, the fluid the dripstone reads as its
        // source.
        level.setBlockAndUpdate(tip.above(), Blocks.STONE.defaultBlockState());
        // The tip must point down for the drip to land on the cauldron.
        level.setBlockAndUpdate(tip, BlockRegistry.STONE_DRIPSTONE.get().defaultBlockState().setValue(StoneDripstone.TIP_DIRECTION, Direction.DOWN));
        level.setBlockAndUpdate(cauldron, Blocks.CAULDRON.defaultBlockState());

        // The level's random tick of the dripstone schedules the cauldron's tick; the level runs it when it is due.
        for (int ticks = 0; ticks < 2000 && level.getBlockState(cauldron).is(Blocks.CAULDRON); ticks++) {
            // The tip's random tick is forced every round instead of waiting for the level to pick
            // it at random.
            level.getBlockState(tip).randomTick(level, tip, level.random);
            // Each round advances game time by one, which the final time check measures.
            level.tick(() -> true);
        }
        BlockState filled = level.getBlockState(cauldron);
        assertTrue(filled.is(Blocks.WATER_CAULDRON), filled.toString());
        // A single drip raises the cauldron by one level only.
        assertEquals(1, filled.getValue(LayeredCauldronBlock.LEVEL));
        // More than 50 ticks shows the fill waited for its scheduled delay rather than happening
        // in the first round.
        assertTrue(level.getGameTime() > 50, "the drop takes 50 ticks and one per block of fall");
    }
}
