package com.pelvitix.witcherworld.common.worldgen.dimension.gen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.common.datagen.WitcherBiomes;
import com.pelvitix.witcherworld.common.datagen.WitcherConfiguredFeatures;
import com.pelvitix.witcherworld.common.datagen.WitcherPlacedFeatures;
import com.pelvitix.witcherworld.core.networking.PayloadHandler;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.GenerationStep;
import org.junit.jupiter.api.Test;

/** The witcher dimension as its shipped data builds it: its level, its chunk generator over the shipped biomes, a chunk generated. */
class WitcherDimensionTest {
    @Test
    void theWitcherLevelGeneratesAChunkFromTheShippedBiomes() {
        ServerLevel level = ExampleHost.start().server().getLevel(PayloadHandler.witcherDimension);
        // assertInstanceOf hands back the cast generator, so a dimension built with another
        // generator fails here and not later on a field access.
        WitcherWorldChunkGenerator generator = assertInstanceOf(WitcherWorldChunkGenerator.class, level.getChunkSource().getGenerator());
        // The bedrock check below reads y = -64, so this bottom height is what makes that check
        // meaningful.
        assertEquals(-64, level.getMinBuildHeight(), "the dimension type of witcher_dimension.json");

        Biome swamp = generator.biomeRegistry.getOrThrow(WitcherBiomes.VELEN_SWAMP).value();
        // Besides the biome's presence, its vegetal features must resolve to bound holders, so the
        // placed-feature data is loaded as well.
        assertTrue(swamp.getGenerationSettings().features(GenerationStep.Decoration.VEGETAL_DECORATION).stream()
                .anyMatch(feature -> feature.is(WitcherPlacedFeatures.VELEN_SWAMP_GRASS) && feature.isBound()), "the swamp's features are read too");

        LevelChunk chunk = level.getChunk(0, 0);
        // The region wraps only this one chunk, with an empty neighbour list, and buildSurface is
        // called on it directly.
        generator.buildSurface(new WorldGenRegion(level, List.of(), null, chunk.getPos()), level.structureManager(), null, chunk);
        // A step of 5 samples x and z at 0, 5, 10 and 15, so both chunk edges and the inside are
        // covered.
        for (int x = 0; x < 16; x += 5) {
            for (int z = 0; z < 16; z += 5) {
                assertTrue(chunk.getBlockState(new BlockPos(x, -64, z)).is(Blocks.BEDROCK), "bedrock at the bottom");
                assertFalse(chunk.getBlockState(new BlockPos(x, 10, z)).isAir(), "ground above it");
                assertTrue(chunk.getBlockState(new BlockPos(x, 319, z)).isAir(), "open sky at the top");
            }
        }
    }

    /** The shipped large pillar in a stone cave of the witcher level: cones of stone grow from its stone ceiling and floor. */
    @Test
    void aLargePillarGrowsInAStoneCave() {
        ServerLevel level = ExampleHost.start().server().getLevel(PayloadHandler.witcherDimension);
        // The box is carved by hand before placing, so the feature sees only this cave and not the
        // generated terrain.
        BlockPos origin = new BlockPos(20000, 10, 20000);
        for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-16, -20, -16), origin.offset(16, 20, 16))) {
            // With origin y 10, |dy| < 20 makes y -9 to 29 air. Only the layers y -10 and y 30 are
            // stone, as a floor and a ceiling.
            boolean cave = Math.abs(pos.getY() - origin.getY()) < 20;
            level.setBlockAndUpdate(pos, cave ? Blocks.AIR.defaultBlockState() : Blocks.STONE.defaultBlockState());
        }
        assertTrue(level.registryAccess().registryOrThrow(Registries.CONFIGURED_FEATURE).getHolder(WitcherConfiguredFeatures.LARGE_PILLAR).orElseThrow().value()
                .place(level, level.getChunkSource().getGenerator(), RandomSource.create(3), origin));
        int fromCeiling = 0;
        int fromFloor = 0;
        // The scan stops one layer inside the stone shell, so any stone it counts was placed by
        // the feature.
        for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-16, -19, -16), origin.offset(16, 19, 16))) {
            if (level.getBlockState(pos).is(Blocks.STONE)) {
                // Blocks at the origin's own y count toward neither side.
                fromCeiling += pos.getY() > origin.getY() ? 1 : 0;
                fromFloor += pos.getY() < origin.getY() ? 1 : 0;
            }
        }
        assertTrue(fromCeiling > 0 && fromFloor > 0, "stone hangs from the ceiling (" + fromCeiling + ") and rises from the floor (" + fromFloor + ")");
    }
}
