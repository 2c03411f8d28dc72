/*
 * Pre-builds each tracked structure into an .nbt file by growing it outward from its main template
 * piece. pregenerateAllStructures walks the tracker's structure list and runs a breadth-first
 * queue of piece requests for each one. generatePieceInMemory places one piece into a shared
 * PreGeneratedStructureData, queues the pieces named by its connector blocks, then calls
 * generateBase to fill stone underneath. A per-structure cache of terrain heights by chunk is
 * shared by placement and base filling, so each chunk's heights are computed once. Structures
 * whose file already exists are skipped.
 */
package com.pelvitix.witcherworld.common.worldgen.dimension.gen.structures.pregen;

import com.pelvitix.witcherworld.common.worldgen.dimension.gen.WitcherWorldChunkGenerator;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.WitcherDimensionStructureTracker;
import com.pelvitix.witcherworld.core.mixin.AccessorStructureTemplate;
import com.pelvitix.witcherworld.core.registry.BlockRegistry;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/**
 * Classe di utilità per pre-generare le strutture.
 */
public class StructurePregenerator {

    /**
     * One piece to place; as a record it compares by all four fields, so the processed set stops
     * the same piece with the same origin, rotation and mode from being queued twice, which keeps
     * connector cycles from looping forever.
     */
    private record PendingPieceRequest(ResourceLocation pieceLocation, BlockPos origin, Rotation rotation, boolean adaptToTerrain) {}

    public static void pregenerateAllStructures(ServerLevel serverLevel, Path outputDirectory) {
        System.out.println("Starting pre-generation of structures...");

        try {

            // A failure here ends the whole run before any structure is attempted.
            Files.createDirectories(outputDirectory);
        } catch (IOException e) {
            System.err.println("The output directory could not be created: " + outputDirectory);
            e.printStackTrace();
            return;
        }

        for (WitcherDimensionStructureTracker.StructureData structure : WitcherDimensionStructureTracker.structureData) {
            System.out.println("Pre-generating structure:  " + structure.name());
            // Any exception while building one structure is reported and that structure gets no
            // file, but the loop goes on with the next one.
            try {

                Path outputPath = outputDirectory.resolve(structure.name() + ".nbt");
                // Existing outputs are never overwritten; the file must be removed for that
                // structure to be built again.
                if (Files.exists(outputPath)) {
                    System.out.println("The structure exists, omitting :  " + outputPath);
                    continue;
                }


                PreGeneratedStructureData structureData = new PreGeneratedStructureData();
                // Per structure, so it holds the final heights of every column that any of its
                // pieces places, which generateBase reads for the whole structure.
                ConcurrentHashMap<ChunkPos, int[][]> heightMapCache = new ConcurrentHashMap<>();


                Queue<PendingPieceRequest> pieceQueue = new LinkedList<>();
                Set<PendingPieceRequest> processedRequests = new HashSet<>();

                // The tracker position is two-dimensional: its y becomes the world Z, and Y is
                // fixed at 80, which only matters for pieces that do not follow the terrain.
                BlockPos structureOrigin = new BlockPos(structure.position().x, 80, structure.position().y);
                // A piece follows the terrain when its template path contains "path"; connected
                // pieces are tested the same way.
                boolean adapts = structure.mainPiece().getPath().contains("path");
                PendingPieceRequest initialRequest = new PendingPieceRequest(structure.mainPiece(), structureOrigin, Rotation.NONE, adapts);
                pieceQueue.add(initialRequest);
                // Marked as processed up front so a connector leading back to the main piece does
                // not queue it again.
                processedRequests.add(initialRequest);


                // Each placement may append more requests, so the loop ends only once no new
                // unique request turns up.
                while (!pieceQueue.isEmpty()) {
                    PendingPieceRequest currentPiece = pieceQueue.poll();
                    generatePieceInMemory(
                            serverLevel,
                            currentPiece.pieceLocation,
                            currentPiece.origin,
                            currentPiece.rotation,
                            currentPiece.adaptToTerrain,
                            structureData,
                            pieceQueue,
                            processedRequests,
                            heightMapCache,
                            serverLevel.registryAccess().lookupOrThrow(Registries.BIOME)
                    );
                }


                structureData.save(outputPath);
                System.out.println("Structure '" + structure.name() + "' saved in " + outputPath);

            } catch (Exception e) {
                System.err.println("Error pre-generating the structure: " + structure.name());
                e.printStackTrace();
            }
        }
        System.out.println("Pre-generation completed.");
    }

    /**
     * Places one template piece into outputData in world coordinates, queues the pieces its
     * connectors name, then fills stone under it down to each column's surface height.
     */
    private static void generatePieceInMemory(ServerLevel serverLevel, ResourceLocation pieceLocation, BlockPos pieceOrigin, Rotation rotation, boolean adaptToTerrain, PreGeneratedStructureData outputData, Queue<PendingPieceRequest> pieceQueue, Set<PendingPieceRequest> processedRequests, ConcurrentHashMap<ChunkPos, int[][]> heightMapCache, HolderGetter<Biome> biomeRegistry) {
        // A missing template skips only this piece; pieces already placed or queued stay.
        StructureTemplate template = serverLevel.getStructureManager().get(pieceLocation).orElse(null);
        if (template == null) {
            System.err.println("The structure piece for pre-generation could not be loaded: " + pieceLocation);
            return;
        }

        // These two values decide the heights cached per chunk, and generateBase reads the same
        // cache.
        final int BLUR_RADIUS = 8;
        final int AREA_SIZE = 32;


        // Only the first palette of the template is used.
        StructureTemplate.Palette palette = ((AccessorStructureTemplate) template).getPalettes().get(0);



        // Sorted by template Y so lower blocks are placed first.
        List<StructureTemplate.StructureBlockInfo> sortedBlocks = palette.blocks().stream()
                .sorted(Comparator.comparingInt(block -> block.pos().getY()))
                .collect(Collectors.toList());

        // Holds the terrain height of the column being placed.
        int waterBlock = 60;
        for (StructureTemplate.StructureBlockInfo blockInfo : sortedBlocks) {


            // Rotation is applied around the template origin with no mirror, giving an offset from
            // pieceOrigin.
            BlockPos relativePos = StructureTemplate.transform(blockInfo.pos(), Mirror.NONE, rotation, BlockPos.ZERO);
            int worldX = pieceOrigin.getX() + relativePos.getX();
            int worldZ = pieceOrigin.getZ() + relativePos.getZ();

            // Shifting and masking split a world coordinate into chunk and local column; worldX =
            // -3 gives chunk -1 and column 13.
            ChunkPos chunkPos = new ChunkPos(worldX >> 4, worldZ >> 4);
            // Computed once per chunk for this structure, then reused by later blocks, entities
            // and generateBase.
            int[][] finalHeights = heightMapCache.computeIfAbsent(chunkPos, cp -> {
                int[][] raw = WitcherWorldChunkGenerator.getRawHeights(AREA_SIZE, BLUR_RADIUS, cp, biomeRegistry);
                return WitcherWorldChunkGenerator.getFinalHeights(raw, BLUR_RADIUS);
            });
            waterBlock = finalHeights[worldX & 15][worldZ & 15];


            BlockPos worldPos;
            if (adaptToTerrain) {
                // Terrain-following pieces ignore the origin's Y: a template block at Y 2 over a
                // column of height 64 lands at Y 66.
                worldPos = new BlockPos(worldX, waterBlock + relativePos.getY(), worldZ);
            } else {
                // Otherwise the rotated template keeps its shape, offset from the origin on all
                // three axes.
                worldPos = pieceOrigin.offset(relativePos);
            }




            CompoundTag nbt = blockInfo.nbt();
            // Only a connector block whose tag id is witcher_connector links to another piece;
            // other connector blocks fall through and are stored like normal blocks.
            if (blockInfo.state().is(BlockRegistry.CONNECTOR) && nbt != null && "witcherworld:witcher_connector".equals(nbt.getString("id"))) {

                ResourceLocation nextPieceLoc = ResourceLocation.tryParse(nbt.getString("NextPiece"));
                if (nextPieceLoc != null) {

                    // Missing offset keys default to 0, so the next piece then starts exactly at
                    // this connector's placed position.
                    int anchorX = nbt.contains("posX") ? nbt.getInt("posX") : 0;
                    int anchorY = nbt.contains("posY") ? nbt.getInt("posY") : 0;
                    int anchorZ = nbt.contains("posZ") ? nbt.getInt("posZ") : 0;
                    BlockPos connectorOffset = new BlockPos(anchorX, anchorY, anchorZ);


                    // The offset is added in world axes to where the connector itself landed, so
                    // for a terrain-following piece it starts from the terrain height.
                    BlockPos nextPieceOrigin = worldPos.offset(connectorOffset);
                    boolean nextPieceAdapts = nextPieceLoc.getPath().contains("path");


                    // The rotation tag must name a Rotation constant exactly; otherwise valueOf
                    // throws and the caller's catch abandons the whole structure.
                    PendingPieceRequest nextRequest = new PendingPieceRequest(nextPieceLoc, nextPieceOrigin, Rotation.valueOf(nbt.getString("rotation")), nextPieceAdapts);
                    if (!processedRequests.contains(nextRequest)) {
                        pieceQueue.add(nextRequest);
                        processedRequests.add(nextRequest);
                    }
                }

                // The connector is written as air so it never shows in the output, yet the
                // position stays occupied, which stops a generateBase fill coming down from above.
                StructureTemplate.StructureBlockInfo connectorBlockInfo = new StructureTemplate.StructureBlockInfo(worldPos, Blocks.AIR.defaultBlockState().rotate(rotation), new CompoundTag());
                outputData.addBlock(worldPos, connectorBlockInfo);

            } else {



                // A tagless block gets an empty tag so every stored entry carries one.
                if (nbt == null) {
                    nbt = new CompoundTag();
                }
                // The state is rotated to match the piece, while its tag is kept as it is.
                StructureTemplate.StructureBlockInfo finalBlockInfo = new StructureTemplate.StructureBlockInfo(worldPos, blockInfo.state().rotate(rotation), nbt);
                outputData.addBlock(worldPos, finalBlockInfo);
            }
        }


        // Entities use the same placement as blocks.
        List<StructureTemplate.StructureEntityInfo> entities = ((AccessorStructureTemplate) template).getEntities();
        for (StructureTemplate.StructureEntityInfo entityInfo : entities) {
            // Placement is derived from the entity's block position; the template's exact position
            // is passed on unchanged, together with the rotation.
            BlockPos relativePos = StructureTemplate.transform(entityInfo.blockPos, Mirror.NONE, rotation, BlockPos.ZERO);
            int worldX = pieceOrigin.getX() + relativePos.getX();
            int worldZ = pieceOrigin.getZ() + relativePos.getZ();


            ChunkPos chunkPos = new ChunkPos(worldX >> 4, worldZ >> 4);
            int[][] finalHeights = heightMapCache.computeIfAbsent(chunkPos, cp -> {
                int[][] raw = WitcherWorldChunkGenerator.getRawHeights(AREA_SIZE, BLUR_RADIUS, cp, biomeRegistry);
                return WitcherWorldChunkGenerator.getFinalHeights(raw, BLUR_RADIUS);
            });
            waterBlock = finalHeights[worldX & 15][worldZ & 15];

            BlockPos worldPos;
            if (adaptToTerrain) {

                worldPos = new BlockPos(worldX, waterBlock + relativePos.getY(), worldZ);
            } else {
                worldPos = pieceOrigin.offset(relativePos);
            }


            PreGeneratedStructureData.StructureEntityInfo worldEntityInfo = new PreGeneratedStructureData.StructureEntityInfo(
                    entityInfo.pos,
                    worldPos,
                    rotation,
                    Mirror.NONE,
                    entityInfo.nbt
            );
            // Entities are not looked at by generateBase.
            outputData.addEntity(worldPos, worldEntityInfo);
        }
        // Runs after every piece over all data placed so far; columns under earlier pieces that
        // already reach the surface add nothing new.
        generateBase(outputData, heightMapCache);
    }

    /**
     * Fills air under every solid full-cube block with stone, going down until it meets another
     * block or reaches the surface height of its column. It works over all of outputData, so
     * earlier pieces are filled again as well.
     */
    private static void generateBase(PreGeneratedStructureData outputData, Map<ChunkPos, int[][]> heightMapCache) {
        // Positions are gathered first and added after the scan, so the block map is not changed
        // while it is iterated and new stone is not scanned in this pass.
        Set<BlockPos> baseBlocks = new HashSet<>();

        BlockState baseBlockState = Blocks.STONE.defaultBlockState();


        for (Map.Entry<BlockPos, StructureTemplate.StructureBlockInfo> entry : outputData.getBlocks().entrySet()) {
            BlockPos blockPos = entry.getKey();
            BlockState blockState = entry.getValue().state();


            // Only solid blocks with a full-cube collision shape, judged without any world
            // context, get a base; partial shapes such as slabs do not.
            if (blockState.isSolid() && blockState.isCollisionShapeFullBlock(EmptyBlockGetter.INSTANCE, blockPos)) {

                BlockPos posBelow = blockPos.below();


                if (!outputData.getBlock(posBelow).isPresent()) {


                    BlockPos currentPos = posBelow;
                    // The cache entry exists because placing a block in this column already
                    // computed its chunk.
                    int surface = heightMapCache.get(new ChunkPos(blockPos.getX() >> 4, blockPos.getZ() >> 4))[blockPos.getX() & 15][blockPos.getZ() & 15];
                    // Filling stops above the surface height: a block at Y 70 over empty space
                    // with a surface of 64 gets stone from Y 69 down to 65.
                    while (!outputData.getBlock(currentPos).isPresent() && currentPos.getY() > surface) {
                        baseBlocks.add(currentPos);
                        currentPos = currentPos.below();
                    }
                }
            }
        }


        for (BlockPos pos : baseBlocks) {
            outputData.addBlock(pos, new StructureTemplate.StructureBlockInfo(pos, baseBlockState, new CompoundTag()));
        }

    }
}
