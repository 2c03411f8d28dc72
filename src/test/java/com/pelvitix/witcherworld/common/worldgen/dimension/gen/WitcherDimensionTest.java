/*
 * Loads the witcher dimension from the shared example server and checks what its shipped data
 * builds. One test checks the chunk generator, the build height, a swamp biome's features and a
 * surface built for chunk 0,0. One places the large pillar feature into a cave carved by hand. One
 * runs the structure pregenerator against a level whose template manager serves a single in-memory
 * floor template, then compares the saved blocks with the heights the generator computes for each
 * column.
 */
package com.pelvitix.witcherworld.common.worldgen.dimension.gen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.common.datagen.WitcherBiomes;
import com.pelvitix.witcherworld.common.datagen.WitcherConfiguredFeatures;
import com.pelvitix.witcherworld.common.datagen.WitcherPlacedFeatures;
import com.pelvitix.witcherworld.common.worldgen.dimension.gen.structures.pregen.PreGeneratedStructureData;
import com.pelvitix.witcherworld.common.worldgen.dimension.gen.structures.pregen.StructurePregenerator;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.WitcherDimensionStructureTracker;
import com.pelvitix.witcherworld.core.mixin.AccessorStructureTemplate;
import com.pelvitix.witcherworld.core.networking.PayloadHandler;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.awt.Point;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The witcher dimension as its shipped data builds it: its level, its chunk generator over the shipped biomes, a chunk generated. */
class WitcherDimensionTest {
    @Test
    void theWitcherLevelGeneratesAChunkFromTheShippedBiomes() {
        ServerLevel level = ExampleHost.start().server().getLevel(PayloadHandler.witcherDimension);
        // assertInstanceOf returns the cast generator, so biomeRegistry can be read from it
        // directly.
        WitcherWorldChunkGenerator generator = assertInstanceOf(WitcherWorldChunkGenerator.class, level.getChunkSource().getGenerator());
        assertEquals(-64, level.getMinBuildHeight(), "the dimension type of witcher_dimension.json");

        Biome swamp = generator.biomeRegistry.getOrThrow(WitcherBiomes.VELEN_SWAMP).value();
        // The feature has to be both present in vegetal decoration and bound, which shows that the
        // biome's features were resolved and not just listed.
        assertTrue(swamp.getGenerationSettings().features(GenerationStep.Decoration.VEGETAL_DECORATION).stream()
                .anyMatch(feature -> feature.is(WitcherPlacedFeatures.VELEN_SWAMP_GRASS) && feature.isBound()), "the swamp's features are read too");

        LevelChunk chunk = level.getChunk(0, 0);
        // Builds the surface straight into chunk 0,0 through a region made for that chunk alone.
        generator.buildSurface(new WorldGenRegion(level, List.of(), null, chunk.getPos()), level.structureManager(), null, chunk);
        // Samples x and z at 0, 5, 10 and 15, which gives 16 columns spread across the chunk.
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
        // Far from other tests' blocks, at y 10.
        BlockPos origin = new BlockPos(20000, 10, 20000);
        for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-16, -20, -16), origin.offset(16, 20, 16))) {
            // Inside the box |dy| < 20 leaves air from y -9 to 29, so only the layers at y -10
            // (floor) and y 30 (ceiling) are stone.
            boolean cave = Math.abs(pos.getY() - origin.getY()) < 20;
            level.setBlockAndUpdate(pos, cave ? Blocks.AIR.defaultBlockState() : Blocks.STONE.defaultBlockState());
        }
        assertTrue(level.registryAccess().registryOrThrow(Registries.CONFIGURED_FEATURE).getHolder(WitcherConfiguredFeatures.LARGE_PILLAR).orElseThrow().value()
                .place(level, level.getChunkSource().getGenerator(), RandomSource.create(3), origin));
        int fromCeiling = 0;
        int fromFloor = 0;
        // Scans only y -9 to 29, which leaves out the floor and ceiling layers, so any stone
        // counted was placed by the feature; stone at exactly y 10 counts toward neither total.
        for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-16, -19, -16), origin.offset(16, 19, 16))) {
            if (level.getBlockState(pos).is(Blocks.STONE)) {
                fromCeiling += pos.getY() > origin.getY() ? 1 : 0;
                fromFloor += pos.getY() < origin.getY() ? 1 : 0;
            }
        }
        assertTrue(fromCeiling > 0 && fromFloor > 0, "stone hangs from the ceiling (" + fromCeiling + ") and rises from the floor (" + fromFloor + ")");
    }

    /**
     * A pregenerated structure's floor across the west edge of the map, where the ground outside (the default ocean
     * colour's height) stands higher than the ocean inside: the stone under it reaches down to each column's own surface.
     */
    @Test
    void theStoneUnderAStructureReachesEachColumnsOwnSurface(@TempDir Path folder) throws IOException {
        ServerLevel witcher = ExampleHost.start().server().getLevel(PayloadHandler.witcherDimension);
        List<StructureTemplate.StructureBlockInfo> floorBlocks = new ArrayList<>();
        // A straight row of 48 stone blocks along x at relative y 0.
        for (int x = 0; x < 48; x++) {
            floorBlocks.add(new StructureTemplate.StructureBlockInfo(new BlockPos(x, 0, 0), Blocks.STONE.defaultBlockState(), null));
        }
        StructureTemplate floor = new StructureTemplate();
        ((AccessorStructureTemplate) (Object) floor).getPalettes().add(new StructureTemplate.Palette(floorBlocks));
        ResourceLocation piece = ResourceLocation.fromNamespaceAndPath("witcherworld", "test/floor");
        // Overrides only the template manager so the pregenerator finds the floor under piece and
        // nothing for any other id.
        ServerLevel level = new ServerLevel(witcher.getServer(), null, null, null, PayloadHandler.witcherDimension, null, null, false, 0L, List.of(), false, null) {
            @Override
            public StructureTemplateManager getStructureManager() {
                return new StructureTemplateManager() {
                    @Override
                    public Optional<StructureTemplate> get(ResourceLocation id) {
                        return id.equals(piece) ? Optional.of(floor) : Optional.empty();
                    }
                };
            }
        };
        // The 48-block floor spans x -24 to 23, so it crosses x 0.
        int originX = -24;
        int originZ = 20000;
        WitcherDimensionStructureTracker.StructureData structure = new WitcherDimensionStructureTracker.StructureData("Test floor", new Point(originX, originZ), false, new Point(0, 0), piece, 0);
        // The tracker list is static and shared; the finally block removes the entry so other
        // tests never pregenerate it.
        WitcherDimensionStructureTracker.structureData.add(structure);
        try {
            StructurePregenerator.pregenerateAllStructures(level, folder);
        } finally {
            WitcherDimensionStructureTracker.structureData.remove(structure);
        }
        // The pregenerator saves the output under the structure's name plus .nbt.
        PreGeneratedStructureData data = PreGeneratedStructureData.load(folder.resolve("Test floor.nbt"));

        HolderGetter<Biome> biomes = level.registryAccess().lookupOrThrow(Registries.BIOME);
        Set<Integer> surfaces = new HashSet<>();
        for (int x = originX; x < originX + 48; x++) {
            // Each column's surface height comes from the generator's final heights for its chunk,
            // indexed by local x & 15 and z & 15; for x = -24 that is chunk -2, local x 8, and z
            // 20000 gives chunk 1250, local z 0.
            int[][] heights = WitcherWorldChunkGenerator.getFinalHeights(WitcherWorldChunkGenerator.getRawHeights(32, 8, new ChunkPos(x >> 4, originZ >> 4), biomes), 8);
            int surface = heights[x & 15][originZ & 15];
            surfaces.add(surface);
            // The floor stands at y 80, so the ground must be below 79 for stone to be needed
            // beneath it.
            assertTrue(surface < 79, "the floor at y 80 stands above the ground at x " + x);
            // Stone must start right above the column's surface and not reach into the surface
            // block itself.
            assertTrue(data.getBlock(new BlockPos(x, surface + 1, originZ)).isPresent(), "stone down to the surface at x " + x);
            assertFalse(data.getBlock(new BlockPos(x, surface, originZ)).isPresent(), "no stone in the ground at x " + x);
        }
        // More than one distinct height proves that the columns differ, so the test shows stone
        // following each column's own surface.
        assertTrue(surfaces.size() > 1, "the ground is uneven: " + surfaces);
    }
}
