/*
 * Generates terrain for a map-driven dimension entirely in buildSurface; fillFromNoise returns the
 * chunk untouched and applyCarvers does nothing. For each chunk, buildSurface fetches raw column
 * heights from GenHelper for a 32×32 area around the chunk and blurs them down to 16×16. It then
 * fills each column with layer blocks masked by CaveGenerator and picks surface and undersurface
 * blocks from slope, trench and water rules. Next it lays roads or stone bridges, floods air up to
 * the biome water height, sculpts the chunk, and stamps pregenerated structure blocks and entities
 * near tracked structures. getBaseHeight reads the same raw height source, but without the blur.
 */
package com.pelvitix.witcherworld.common.worldgen.dimension.gen;

import com.pelvitix.witcherworld.common.datagen.WitcherBiomes;
import com.pelvitix.witcherworld.common.worldgen.dimension.gen.roads.RoadManager;
import com.pelvitix.witcherworld.common.worldgen.dimension.gen.structures.pregen.PreGeneratedStructureData;
import com.pelvitix.witcherworld.common.worldgen.dimension.gen.structures.pregen.PregenDataManager;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.CaveBiome;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.CaveBiomeRegistry;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.MapBiomeRegistryPool;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.MapImageBiome;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.MapSurfaceRules;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.TerrainLayers;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.WitcherDimensionStructureTracker;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.RegistryOps;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.RandomSupport;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.levelgen.synth.SimplexNoise;
import net.minecraft.world.phys.Vec2;

import org.jetbrains.annotations.Nullable;

public class WitcherWorldChunkGenerator extends ChunkGenerator {
    public static final int STONE_HEIGHT = 64 - 28;
    public static final int DEEPSLATE_LEVEL = 0;
    public static final int HEIGHT = 63;
    /**
     * Used only in buildSurface's water test, where it is added to the column's top height.
     */
    public static final int DIRT_HEIGHT = 66;
    /**
     * Decides per position whether a block stays solid. buildSurface passes the column's top layer
     * as the last argument, so the same generator shapes both the fill and the cave openings.
     */
    final CaveGenerator caveGen;
    /**
     * Kept so that the full biome list can be rebuilt whenever raw heights are requested from
     * GenHelper.
     */
    HolderGetter<Biome> biomeRegistry;



    /**
     * The only serialized field is the biome registry getter, so decoding simply rebuilds the
     * generator through the constructor.
     */
    public static final MapCodec<WitcherWorldChunkGenerator> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                    RegistryOps.retrieveGetter(Registries.BIOME)
            ).apply(instance, instance.stable(WitcherWorldChunkGenerator::new)));

    /**
     * Builds a fresh mutable list on every call, and getOrThrow fails if any key is not
     * registered. The same list order goes to WitcherBiomeSource and to GenHelper's height
     * lookups. getRawHeights calls this once per sampled column, which is 1024 times per chunk.
     */
    public static ArrayList<Holder<Biome>> getDimensionBiomes(HolderGetter<Biome> biomeRegistry) {
        return new ArrayList<>(Arrays.asList(
        biomeRegistry.getOrThrow(WitcherBiomes.VELEN_PLAINS),
        biomeRegistry.getOrThrow(WitcherBiomes.VELEN_BATTLEFIELD),
        biomeRegistry.getOrThrow(WitcherBiomes.VELEN_SWAMP),
        biomeRegistry.getOrThrow(WitcherBiomes.VELEN_BURNT_FOREST),
        biomeRegistry.getOrThrow(WitcherBiomes.VELEN_FOREST),
        biomeRegistry.getOrThrow(WitcherBiomes.OCEAN),
        biomeRegistry.getOrThrow(WitcherBiomes.RIVER),
        biomeRegistry.getOrThrow(WitcherBiomes.CAVE),
        biomeRegistry.getOrThrow(WitcherBiomes.DEEP_CAVE),
        biomeRegistry.getOrThrow(WitcherBiomes.STALACTITE_CAVE),
        biomeRegistry.getOrThrow(WitcherBiomes.ANDESITE_CAVE),
        biomeRegistry.getOrThrow(WitcherBiomes.ROOTS_CAVE),
        biomeRegistry.getOrThrow(WitcherBiomes.CIDARIS),
        biomeRegistry.getOrThrow(WitcherBiomes.BROKYLON),
        biomeRegistry.getOrThrow(WitcherBiomes.CINTRA),
        biomeRegistry.getOrThrow(WitcherBiomes.KERACK),
        biomeRegistry.getOrThrow(WitcherBiomes.NILFGAARD),
        biomeRegistry.getOrThrow(WitcherBiomes.VERDEN),
        biomeRegistry.getOrThrow(WitcherBiomes.LAKE),
        biomeRegistry.getOrThrow(WitcherBiomes.SKELLIGE),
        biomeRegistry.getOrThrow(WitcherBiomes.SKELLIGE_BEACH),
        biomeRegistry.getOrThrow(WitcherBiomes.SKELLIGE_MOUNTAINS),
        biomeRegistry.getOrThrow(WitcherBiomes.SKELLIGE_MOUNTAINS_SLOPE),
        biomeRegistry.getOrThrow(WitcherBiomes.SKELLIGE_MOUNTAINS_TOP),
        biomeRegistry.getOrThrow(WitcherBiomes.SKELLIGE_MOUNTAINS_PEAKS),
        biomeRegistry.getOrThrow(WitcherBiomes.BEACH),
        biomeRegistry.getOrThrow(WitcherBiomes.CLIFFS),
        biomeRegistry.getOrThrow(WitcherBiomes.COAST),
        biomeRegistry.getOrThrow(WitcherBiomes.POND),
        biomeRegistry.getOrThrow(WitcherBiomes.REDANIA),
        biomeRegistry.getOrThrow(WitcherBiomes.VELEN_SWAMP_SURROUND),
        biomeRegistry.getOrThrow(WitcherBiomes.KAEDWEN),
        biomeRegistry.getOrThrow(WitcherBiomes.AEDIRN),
        biomeRegistry.getOrThrow(WitcherBiomes.LYRIA_RIVIA)
    ));
    }

    public WitcherWorldChunkGenerator(HolderGetter<Biome> biomeRegistry) {
        super(new WitcherBiomeSource(getDimensionBiomes(biomeRegistry)));
        this.biomeRegistry = biomeRegistry;
        this.caveGen = new CaveGenerator();
    }

    protected MapCodec<? extends ChunkGenerator> codec() {
        return CODEC;
    }

    /**
     * Left empty so that no vanilla carvers run; underground openings come only from caveGen while
     * buildSurface fills the columns.
     */
    @Override
    public void applyCarvers(WorldGenRegion worldGenRegion, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunkAccess, GenerationStep.Carving carving) {
    }

    /**
     * The fixed seed means this relief noise is identical in every world, whatever the world seed.
     */
    private static final SimplexNoise baseNoise = new SimplexNoise(new WorldgenRandom(new LegacyRandomSource(98798)));
    /**
     * Keys use y = 0, so every lookup must also build its BlockPos at y = 0 to match.
     * getTerrainSlope reads it with defaults for missing entries.
     */
    static ConcurrentHashMap<BlockPos,Integer> heightMap = new ConcurrentHashMap<>();

     public static final float MIN_OFFSET = -100.0f;
     public static final float MAX_OFFSET = 300.0f;

    /**
     * Works out to 300 - (-100) = 400.
     */
    public static final float OFFSET_RANGE = MAX_OFFSET - MIN_OFFSET;
    public static final float MAX_HEIGHT_SCALE = 300.0f;
    public static final double MAX_NOISE_SCALE = 0.10;
    public static final int BORDER=16;



    public record RawTerrainData(int height, int color) {}
    /**
     * Samples an AREA_SIZE-square grid that starts BLUR_RADIUS blocks before the chunk's minimum
     * corner, with index [x][z] mapping to world X = chunkX·16 - BLUR_RADIUS + x. For chunk x = 2
     * and radius 8, index 0 is world X 24 and index 31 is world X 55. Each future writes its own
     * cell, so the writes never overlap.
     */
    public static int[][] getRawHeights(int AREA_SIZE,int BLUR_RADIUS,ChunkPos chunkPos,HolderGetter<Biome> biomeRegistry) {
        List<CompletableFuture<Void>> futures = new ArrayList<>();
        int[][] rawHeights = new int[AREA_SIZE][AREA_SIZE];
        for (int x = 0; x < AREA_SIZE; x++) {
            for (int z = 0; z < AREA_SIZE; z++) {
                int finalX = x;
                int finalZ = z;
                int worldX = chunkPos.x * 16 - BLUR_RADIUS + finalX;
                int worldZ = chunkPos.z * 16 - BLUR_RADIUS + finalZ;
                // Each column is requested asynchronously. The callback stores the result into the
                // array slot captured by finalX and finalZ.
                CompletableFuture<Integer> heightFuture = GenHelper.getOrComputeRawHeightAsync(new BlockPos(worldX, 0, worldZ),getDimensionBiomes(biomeRegistry));
                futures.add(heightFuture.thenAccept(height -> {
                    rawHeights[finalX][finalZ] = height;
                }));
            }
        }
        // Blocks until every height has been written. If any lookup completed exceptionally, join
        // rethrows it as a CompletionException, so no array with holes is ever returned.
        CompletableFuture.allOf(futures.toArray(new CompletableFuture[0])).join();
        return rawHeights;
    }

    /**
     * Cone-weighted blur: each chunk column averages the raw heights within BLUR_RADIUS, with
     * weight 1 - distance/radius. rawHeights must span 16 + 2·BLUR_RADIUS per side. With radius 8,
     * the offset (3,4) lies at distance 5 and gets weight 0.375. Points exactly at the radius are
     * included but carry weight 0.
     */
    public static int[][] getFinalHeights(int[][] rawHeights,int BLUR_RADIUS) {

        int[][] finalHeights = new int[16][16];
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                double weightedHeightSum = 0.0;
                double totalWeight = 0.0;
                // Shifts the chunk-local index into the padded raw grid, whose first BLUR_RADIUS
                // rows lie outside the chunk.
                int areaX = x + BLUR_RADIUS;
                int areaZ = z + BLUR_RADIUS;
                for (int dx = -BLUR_RADIUS; dx <= BLUR_RADIUS; dx++) {
                    for (int dz = -BLUR_RADIUS; dz <= BLUR_RADIUS; dz++) {
                        double distance = Math.sqrt(dx * dx + dz * dz);
                        if (distance <= BLUR_RADIUS) {
                            double weight = 1.0 - (distance / BLUR_RADIUS);
                            weightedHeightSum += rawHeights[areaX + dx][areaZ + dz] * weight;
                            totalWeight += weight;

                        }
                    }
                }
                // With BLUR_RADIUS 0 the only weight is 1 - 0.0/0, which is NaN. The sum is then
                // NaN, this test fails, and the raw centre height is used unchanged.
                if (totalWeight > 0) {
                    // Rounds half up and narrows back to int. For example, a weighted mean of 70.5
                    // becomes 71.
                    finalHeights[x][z] = (int) Math.round(weightedHeightSum / totalWeight);
                } else {

                    finalHeights[x][z] = rawHeights[areaX][areaZ];
                }
            }
        }

        return finalHeights;
    }


    @Override
    public void buildSurface(WorldGenRegion region, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {
        int chunkX = chunk.getPos().x;
        int chunkZ = chunk.getPos().z;
        ChunkPos chunkPos = chunk.getPos();
        final int BLUR_RADIUS = 8;
        // 16 + 2·8 = 32, so a blur at the chunk's edge can still read 8 columns past it on each
        // side.
        final int AREA_SIZE = 2 * BLUR_RADIUS + 16;
        int[][] rawHeights = new int[32][32];
        rawHeights = getRawHeights(AREA_SIZE,BLUR_RADIUS,chunkPos,biomeRegistry);
        int[][] finalHeights = getFinalHeights(rawHeights,BLUR_RADIUS);




        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {

                int finalHeight = finalHeights[x][z];
                int worldX = chunk.getPos().x * 16 + x;
                int worldZ = chunk.getPos().z * 16 + z;


                BlockPos surfacePos = new BlockPos(worldX, 0, worldZ);

                int topY = finalHeight;

                // Samples the biome at the top of the build height, so that column-wide surface
                // rules and layers come from the surface biome rather than from any cave biome
                // below.
                MapImageBiome biome = MapBiomeRegistryPool.getFromWorldBiome(region.getBiome(new BlockPos(worldX, region.getMaxBuildHeight(), worldZ)),worldX,worldZ);

                MapSurfaceRules surfaceRules = biome.getTerrainBiomeData().getMapSurfaceRules();
                TerrainLayers terrainLayers = biome.getTerrainBiomeData().getLayers();
                int bottomY = region.getMinBuildHeight();
                int waterHeight = (int) biome.getWaterHeight();
                // Degrees, capped at 70, from the shared heightMap rather than from finalHeights.
                float slope = getTerrainSlope(worldX,worldZ);



                // The lowest block of every column is always bedrock.
                chunk.setBlockState(new BlockPos(x, bottomY, z), Blocks.BEDROCK.defaultBlockState(), false);
                // Math.random is not tied to the world seed, so this 50/50 bedrock mix differs
                // each time the chunk is generated.
                chunk.setBlockState(new BlockPos(x, bottomY + 1, z), Math.random() < 0.5 ? Blocks.BEDROCK.defaultBlockState() : getBlockForHeight(terrainLayers, bottomY + 1,null).defaultBlockState(), false);


                // Fills up to topY - 2; topY - 1 and topY get the undersurface and surface blocks
                // below. Positions the cave generator reports as not solid are left untouched,
                // which leaves openings.
                for (int y = bottomY + 1; y < topY - 1; y++) {

                    // Reads the biome per height, so a cave biome at this y can replace the
                    // column's layers in getBlockForHeight.
                    Holder<Biome> real_biome=region.getBiome(new BlockPos(worldX,y,worldZ));

                    Block blockToPlace = getBlockForHeight(terrainLayers, y,real_biome);
                    Block smoothed = maybeBlendWithNext(terrainLayers, y, blockToPlace);
                    if (caveGen.isSolidBlock(worldX, y, worldZ,topY-1))

                        chunk.setBlockState(new BlockPos(x, y, z), smoothed.defaultBlockState(), false);

                }


                // A column counts as a trench when at least three neighbours are higher
                boolean isTrench = false;
                int center = finalHeights[x][z];
                int count = 0;
                // Only neighbours inside this chunk are compared. An edge column has three
                // candidates, all of which must be higher, and a corner column has two, so it can
                // never count as a trench.
                if (x > 0 && finalHeights[x - 1][z] - center >= 1) count++;
                if (x < 15 && finalHeights[x + 1][z] - center >= 1) count++;
                if (z > 0 && finalHeights[x][z - 1] - center >= 1) count++;
                if (z < 15 && finalHeights[x][z + 1] - center >= 1) count++;
                if (count >= 3) isTrench = true;

                BlockState surfaceBlock;
                BlockState undersurfaceBlock;
                // Uses dirt only when the top is more than 66 blocks below the water height. With
                // a water height of 64, that means topY of -3 or lower.
                if (DIRT_HEIGHT + topY < waterHeight) {
                    surfaceBlock = Blocks.DIRT.defaultBlockState();
                    undersurfaceBlock=surfaceBlock;
                }
                else {
                    if (isTrench) {
                        // Trench columns read the first two SlopeInfos entries as surface and
                        // undersurface, so those rules need at least two entries.
                        surfaceBlock = surfaceRules.SlopeInfos.get(0).block.defaultBlockState();
                        undersurfaceBlock=surfaceRules.SlopeInfos.get(1).block.defaultBlockState();
                    } else {
                        surfaceBlock = surfaceRules.resolveBlock(slope).defaultBlockState();
                        // defaultBlockState hands back the block's single shared default instance,
                        // so an identity check is enough here. Grass gets dirt beneath it, and
                        // every other surface block repeats itself one layer down.
                        undersurfaceBlock = (surfaceBlock == Blocks.GRASS_BLOCK.defaultBlockState()) ? Blocks.DIRT.defaultBlockState() : surfaceBlock;
                    }
                }

                // Skipped for very shallow columns and where the cave generator has opened the
                // block just under the surface.
                if (topY - 1 > bottomY + 2 && caveGen.isSolidBlock(worldX, topY-1, worldZ,topY-1)) {
                    chunk.setBlockState(new BlockPos(x, topY - 1, z), undersurfaceBlock, false);
                }
                // The surface block is placed without any cave check, so caves never open through
                // the top face.
                chunk.setBlockState(new BlockPos(x, topY, z), surfaceBlock, false);


                if(RoadManager.isRoadBlock(worldX,worldZ)) {
                    // A road at or below the water line becomes a bridge deck at the water height
                    // instead of a path on the ground.
                    if (topY <= waterHeight)
                        generateBridge(chunk, x, z, worldX, worldZ, waterHeight, region);
                    else {
                        if (caveGen.isSolidBlock(worldX, topY, worldZ,topY))
                        {
                            float rand=region.getRandom().nextFloat();
                            Block path=null;
                            // Roughly a 10% chance of gravel, 20% of cobblestone and 70% of coarse
                            // dirt, drawn from the region's random source.
                            if (rand < 0.1)
                                path = Blocks.GRAVEL;
                            else if (rand <= 0.3)
                                path = Blocks.COBBLESTONE;
                            else
                                path = Blocks.COARSE_DIRT;

                            chunk.setBlockState(new BlockPos(x, topY, z), path.defaultBlockState(), false);
                            // Puts dirt under the path, but only above the minimum build height,
                            // so the bedrock floor is never replaced.
                            if(topY-1>region.getMinBuildHeight())
                                chunk.setBlockState(new BlockPos(x, topY-1, z), Blocks.DIRT.defaultBlockState(), false);
                        }
                    }
                }

                // Fills only air. Bridge blocks already placed at the water height, including
                // railings written by neighbouring columns, are kept.
                for (int y = topY + 1; y <= waterHeight; y++) {
                    if (chunk.getBlockState(new BlockPos(x, y, z)).isAir()) {
                        chunk.setBlockState(new BlockPos(x, y, z), Blocks.WATER.defaultBlockState(), false);
                    }

                }


            }
        }

        // Runs after every column is built, so sculpting sees the finished terrain, water and
        // roads.
        TerrainSculptor.sculptChunk(chunk,structureManager,region);


        // Treats the Point's y as world Z. Keeps structures whose chunk lies within 20 chunks on
        // both axes, a 41×41 chunk square.
        List<WitcherDimensionStructureTracker.StructureData> nearbyStructures = WitcherDimensionStructureTracker.structureData.stream()
                .filter(data -> isChunkInRange(chunk.getPos(), data.position(), STRUCTURE_SEARCH_RADIUS_CHUNKS))
                .collect(Collectors.toList());

        if (nearbyStructures.isEmpty()) {
            return;
        }
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                int worldX = chunkPos.getMinBlockX() + x;
                int worldZ = chunkPos.getMinBlockZ() + z;
                // Scans every block of the chunk from the top down and queries PregenDataManager
                // for a block and an entity at each position.
                for (int y = chunk.getMaxBuildHeight() - 1; y >= chunk.getMinBuildHeight(); --y) {
                    mutablePos.set(worldX, y, worldZ);
                    java.util.Optional<StructureTemplate.StructureBlockInfo> structureBlock = PregenDataManager.getBlockInfo(mutablePos);
                    if (structureBlock.isPresent()) {
                        StructureTemplate.StructureBlockInfo info = structureBlock.get();
                        chunk.setBlockState(mutablePos, info.state(), false);
                        // Copies the template's block entity data before stamping this position
                        // into it, so the stored data is never changed and the block entity lands
                        // at the right place.
                        if (info.nbt() != null && !info.nbt().isEmpty()) {
                            CompoundTag nbtCopy = info.nbt().copy();
                            nbtCopy.putInt("x", mutablePos.getX());
                            nbtCopy.putInt("y", mutablePos.getY());
                            nbtCopy.putInt("z", mutablePos.getZ());
                            chunk.setBlockEntityNbt(nbtCopy);
                        }
                    }
                    java.util.Optional<PreGeneratedStructureData.StructureEntityInfo> entityOptional = PregenDataManager.getEntityInfo(mutablePos);
                    if (entityOptional.isPresent()) {
                        PreGeneratedStructureData.StructureEntityInfo info = entityOptional.get();
                        // Positions the entity at the centre of its stored block position.
                        ListTag listtag = new ListTag();
                        CompoundTag compoundtag = info.nbt.copy();
                        listtag.add(DoubleTag.valueOf(info.blockPos.getCenter().x));
                        listtag.add(DoubleTag.valueOf(info.blockPos.getCenter().y));
                        listtag.add(DoubleTag.valueOf(info.blockPos.getCenter().z));
                        compoundtag.put("Pos", listtag);
                        // Removing the UUID lets each spawned entity keep the new one it was given
                        // at creation, so repeated placements do not clash.
                        compoundtag.remove("UUID");
                        createEntityIgnoreException(region, compoundtag).ifPresent(entity -> {
                            // Combines the template's rotation and mirror adjustments into a final
                            // yaw relative to the entity's current yaw, then applies it through
                            // moveTo.
                            float f = entity.rotate(info.rotation);
                            f += entity.mirror(info.mirror) - entity.getYRot();
                            entity.moveTo(info.blockPos.getCenter().x, info.blockPos.getCenter().y, info.blockPos.getCenter().z, f, entity.getXRot());
                            // Mobs are finalized as STRUCTURE spawns, using the local difficulty
                            // at their placement block.
                            if (entity instanceof net.minecraft.world.entity.Mob) {
                                ((Mob) entity).finalizeSpawn(region, region.getCurrentDifficultyAt(BlockPos.containing(info.blockPos.getCenter())), MobSpawnType.STRUCTURE, null);
                            }
                            region.addFreshEntityWithPassengers(entity);
                        });
                    }
                }
            }
        }

    }

    /**
     * Any failure while creating an entity from its tag yields empty, so only that one entity is
     * skipped and generation carries on.
     */
    private static java.util.Optional<Entity> createEntityIgnoreException(ServerLevelAccessor level, CompoundTag tag) {
        try {
            return EntityType.create(tag, level.getLevel());
        } catch (Exception exception) {
            return java.util.Optional.empty();
        }
    }



    @Override
    public void applyBiomeDecoration(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {
        super.applyBiomeDecoration(level, chunk, structureManager);
    }

    /**
     * The >> 4 shift turns block coordinates into chunk coordinates and floors negatives
     * correctly; block -1 maps to chunk -1. The comparison is a square (Chebyshev) distance, not a
     * circle.
     */
    private boolean isChunkInRange(ChunkPos chunkPos, Point structurePos, int radius) {
        int centerChunkX = structurePos.x >> 4;
        int centerChunkZ = structurePos.y >> 4;
        return Math.abs(chunkPos.x - centerChunkX) <= radius && Math.abs(chunkPos.z - centerChunkZ) <= radius;
    }

    
    /**
     * Lays a stone-brick deck at the water height, then tries all four sides. generateBridgeSide
     * skips a side whose neighbour is also road, so railings appear only along the road's outer
     * edges.
     */
    private void generateBridge(ChunkAccess chunk, int x, int z, int worldX, int worldZ, int bridgeY, WorldGenRegion region) {
        chunk.setBlockState(new BlockPos(x, bridgeY, z), Blocks.STONE_BRICKS.defaultBlockState(), false);
        generateBridgeSide(chunk, x, z, worldX, worldZ, bridgeY, region, -1, 0);
        generateBridgeSide(chunk, x, z, worldX, worldZ, bridgeY, region, 1, 0);
        generateBridgeSide(chunk, x, z, worldX, worldZ, bridgeY, region, 0, -1);
        generateBridgeSide(chunk, x, z, worldX, worldZ, bridgeY, region, 0, 1);
    }
    
    private void generateBridgeSide(ChunkAccess chunk, int x, int z, int worldX, int worldZ, int bridgeY, WorldGenRegion region, int dirX, int dirZ) {
        int borderWorldX = worldX + dirX;
        int borderWorldZ = worldZ + dirZ;
        // A neighbour that is also road gets no railing, so a bridge several blocks wide stays
        // open across its width.
        if (RoadManager.isRoadBlock(borderWorldX, borderWorldZ)) return;
        int borderX = x + dirX;
        int borderZ = z + dirZ;
        // The pillar decision uses the road column's coordinates, not the railing block's.
        boolean place = shouldPlacePillar(worldX, worldZ);
        if (borderX >= 0 && borderX <= 15 && borderZ >= 0 && borderZ <= 15) {
            placeBridgeDecoration(chunk, borderX, borderZ, worldX, worldZ, bridgeY, dirX, dirZ, region, place);
        } else {
            // A railing that falls outside this chunk is written through the region into the
            // neighbouring chunk. The & 15 mask gives the local index even for negative
            // coordinates; -1 & 15 is 15.
            ChunkPos neighborChunkPos = new ChunkPos(borderWorldX >> 4, borderWorldZ >> 4);
            ChunkAccess neighborChunk = region.getChunk(neighborChunkPos.x, neighborChunkPos.z);
            int localBorderX = borderWorldX & 15;
            int localBorderZ = borderWorldZ & 15;
            placeBridgeDecoration(neighborChunk, localBorderX, localBorderZ, worldX, worldZ, bridgeY, dirX, dirZ, region, place);
        }
    }
    
    private void placeBridgeDecoration(ChunkAccess chunk, int localX, int localZ, int worldX, int worldZ, int bridgeY, int dirX, int dirZ, WorldGenRegion region, boolean placePillarHere) {
        // Java's % can return -1 for negative odd sums, but the == 0 test still picks exactly the
        // even sums. For example, -4 is checker and -3 is not.
        boolean isChecker = (worldX + worldZ) % 2 == 0;
        chunk.setBlockState(new BlockPos(localX, bridgeY, localZ), Blocks.STONE_BRICKS.defaultBlockState(), false);
        BlockPos decorationPos = new BlockPos(localX, bridgeY + 1, localZ);
        if (isChecker) {
            chunk.setBlockState(decorationPos, Blocks.STONE_BRICKS.defaultBlockState(), false);
            // The stair on top of a checker post faces back toward the road column.
            Direction facing = getFacingTowardsCenter(dirX, dirZ);
            BlockState stairs = Blocks.STONE_BRICK_STAIRS.defaultBlockState()
                    .setValue(StairBlock.FACING, facing)
                    .setValue(StairBlock.HALF, Half.BOTTOM);
            chunk.setBlockState(decorationPos.above(), stairs, false);
        } else {
            chunk.setBlockState(decorationPos, Blocks.STONE_BRICK_WALL.defaultBlockState(), false);
        }
        if (placePillarHere) {
            buildPillar(chunk, localX, localZ, bridgeY, region);
        }
    }
    
    /**
     * A railing placed on the west side (dirX -1) faces east, back toward the road, and the other
     * directions follow the same rule. The final return is reached only when both offsets are
     * zero.
     */
    private Direction getFacingTowardsCenter(int dirX, int dirZ) {
        if (dirX == -1) return Direction.EAST;
        if (dirX == 1) return Direction.WEST;
        if (dirZ == -1) return Direction.SOUTH;
        if (dirZ == 1) return Direction.NORTH;
        return Direction.NORTH;
    }
    
    /**
     * Pillars fall on diagonals where worldX + worldZ is a multiple of 5. (3, 2) sums to 5 and
     * gets one; (-3, 1) sums to -2 and does not.
     */
    private boolean shouldPlacePillar(int worldX, int worldZ) {
        return (worldX + worldZ) % PILLAR_SPACING == 0;
    }
    
    /**
     * Extends downward from just under the deck through air or fluid and stops at the first other
     * block. It never reaches the minimum build height itself.
     */
    private void buildPillar(ChunkAccess chunk, int x, int z, int bridgeY, WorldGenRegion region) {
        for (int y = bridgeY - 1; y > region.getMinBuildHeight(); y--) {
            BlockPos p = new BlockPos(x, y, z);
            BlockState currentState = chunk.getBlockState(p);
            if (currentState.isAir() || !currentState.getFluidState().isEmpty()) {
                chunk.setBlockState(p, Blocks.STONE_BRICKS.defaultBlockState(), false);
            } else {
                break;
            }
        }
    }

    /**
     * Four octaves of simplex noise, each run through sin(v·π). Amplitude halves and frequency
     * grows ×1.8 per octave (noiseScale, 1.8, 3.24, 5.832 times it). The sum is divided by 1 + 0.5
     * + 0.25 + 0.125 = 1.875, which keeps the result within ±heightScale.
     */
    static double calculateFBMRelief(double x, double z, float heightScale, double noiseScale) {
        final int OCTAVES = 4;
        final double LACUNARITY = 1.8D;
        final double PERSISTENCE = 0.5D;

        double total = 0.0;
        double amplitude = 1.0;
        double frequency = noiseScale;
        double maxAmplitude = 0.0;

        for(int i = 0; i < OCTAVES; i++) {
            total += amplitude * Math.sin(baseNoise.getValue(x * frequency, z * frequency) * Math.PI);
            maxAmplitude += amplitude;
            amplitude *= PERSISTENCE;
            frequency *= LACUNARITY;
        }

        if (maxAmplitude == 0.0) return 0.0;
        double normalizedResult = total / maxAmplitude;
        return normalizedResult * heightScale;

    }
    
    /**
     * Forward differences 3 blocks along +X and +Z. A missing neighbour counts as the same height,
     * and a missing centre defaults to 64. Example: centre 70, +X 76, +Z 70 gives diffs 6 and 0,
     * per-block 2 and 0, and a mean of 1, so atan(1) = 45°.
     */
    private float getTerrainSlope(int worldX, int worldZ) {
        final int spacing=3;
        int baseHeight = heightMap.getOrDefault(new BlockPos(worldX,0,worldZ),64);
        
        int heightDiffX = Math.abs(heightMap.getOrDefault(new BlockPos(worldX + spacing,0,worldZ),baseHeight) - baseHeight);
        int heightDiffZ = Math.abs(heightMap.getOrDefault(new BlockPos(worldX,0,worldZ + spacing),baseHeight) - baseHeight);
        
        float averageHeightDiffX = heightDiffX / (float)spacing;
        float averageHeightDiffZ = heightDiffZ / (float)spacing;

        float slope = (averageHeightDiffX + averageHeightDiffZ) / 2f;
        // Capped at 70 degrees so very steep differences all fall into the same slope band.
        float slopeInDegrees = Math.min(70,(float) Math.toDegrees(Math.atan(slope)));

        return slopeInDegrees;

    }

    /**
     * Blurs domain-warped positions over a 5×5 kernel whose weights sum to 273. The Z offset
     * samples noise 5000 blocks away, so the X and Z offsets do not follow each other. The kernel
     * is symmetric, so indexing it by [dx][dz] while looping over dz first gives the same weights.
     */
    public static Vec2 getWarpedCoords(double x,double z) {
        final int RADIUS = 2;
        final int SIZE = RADIUS * 2 + 1;
        final int[][] kernel = {
                {1, 4, 7, 4, 1},
                {4, 16, 26, 16, 4},
                {7, 26, 41, 26, 7},
                {4, 16, 26, 16, 4},
                {1, 4, 7, 4, 1}
        };
        double sumWarpedX = 0.0;
        double sumWarpedZ = 0.0;
        double totalWeight = 0.0;
        for (int dz = -RADIUS; dz <= RADIUS; dz++) {
            for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                double px = x + dx;
                double pz = z + dz;
                double offsetX = WitcherBiomeSource.getWarpOffset(px,pz, 5, 0.01, 40);
                double offsetZ = WitcherBiomeSource.getWarpOffset(px + 5000, pz + 5000, 5, 0.01, 40);
                int weight = kernel[dx + RADIUS][dz + RADIUS];
                sumWarpedX += (px + offsetX) * weight;
                sumWarpedZ += (pz + offsetZ) * weight;
                totalWeight += weight;
            }
        }
        float warpedX = (float) (sumWarpedX / totalWeight);
        float warpedZ = (float) (sumWarpedZ / totalWeight);
        return new Vec2(warpedX, warpedZ);
    }

    /**
     * A cave biome matched by registry key takes over the column's layers. Layers are scanned in
     * order, and the first entry whose toHeight is at least y wins, so entries must be in
     * ascending order. With toHeights 0 and 40, y = 25 takes the second entry and y = 50 falls
     * back to stone.
     */
    private Block getBlockForHeight(TerrainLayers layers, int y, @Nullable Holder<Biome> real_biome) {
        // A null biome skips the cave lookup; buildSurface passes null for the row just above the
        // bedrock floor. unwrapKey().get() throws for a holder that has no key.
        Optional<CaveBiome> caveBiome = real_biome==null ? Optional.empty() : CaveBiomeRegistry.EXTRA_BIOMES.stream()
                .filter(cb -> cb.getBiomeKey().equals(real_biome.unwrapKey().get()))
                .findFirst();
        final Block fallback = Blocks.STONE;

        if (caveBiome.isPresent()) {
            for (TerrainLayers.LayerEntry entry : caveBiome.get().getLayers().getEntries()) {
                if (y <= entry.toHeight) {
                    return entry.block;
                }
            }

            return fallback;
        }

        for (TerrainLayers.LayerEntry entry : layers.getEntries()) {
            if (y <= entry.toHeight) {
                return entry.block;
            }
        }

        return fallback;
    }

    /**
     * Exactly at a layer's top boundary, there is an even chance of using the next layer's block,
     * which roughens the seam. The last layer blends with itself, so its boundary never changes.
     */
    private Block maybeBlendWithNext(TerrainLayers layers, int y, Block currentBlock) {
        for (int i = 0; i < layers.getEntries().size(); i++) {
            TerrainLayers.LayerEntry current = layers.getEntries().get(i);
            if (y == current.toHeight) {
                Block nextBlock = (i + 1 < layers.getEntries().size()) ? layers.getEntries().get(i + 1).block : current.block;
                // Uses Math.random, so the seam pattern is not tied to the world seed.
                return Math.random() < 0.5 ? currentBlock : nextBlock;
            }
        }
        return currentBlock;
    }

    @Override
    public void spawnOriginalMobs(WorldGenRegion worldGenRegion) {
        ChunkPos chunkpos = worldGenRegion.getCenter();
        // Takes the biome at the top of the centre chunk's minimum corner for the whole chunk's
        // initial spawns.
        Holder<Biome> holder = worldGenRegion.getBiome(chunkpos.getWorldPosition().atY(worldGenRegion.getMaxBuildHeight() - 1));
        WorldgenRandom worldgenrandom = new WorldgenRandom(new LegacyRandomSource(RandomSupport.generateUniqueSeed()));
        // The decoration seed replaces the unique seed set above, so the spawn rolls depend only
        // on the world seed and the chunk corner.
        worldgenrandom.setDecorationSeed(worldGenRegion.getSeed(), chunkpos.getMinBlockX(), chunkpos.getMinBlockZ());
        NaturalSpawner.spawnMobsForChunkGeneration(worldGenRegion, holder, chunkpos,worldgenrandom);
    }


    public static final int WATER_HEIGHT=64;
    private static final int PILLAR_SPACING = 5;
    /**
     * 20 chunks is 320 blocks on each axis around a structure.
     */
    private static final int STRUCTURE_SEARCH_RADIUS_CHUNKS = 20;

    @Override
    public int getGenDepth() {
        return 0;
    }

    /**
     * Returns at once with nothing filled, because buildSurface places every terrain block.
     */
    @Override
    public CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk) {
        return CompletableFuture.completedFuture(chunk);

    }

    @Override
    public int getSeaLevel() {
        return WATER_HEIGHT;
    }


    @Override
    public int getMinY() {
        return -4;
    }

    /**
     * Returns one above the raw, unblurred height, so it can differ slightly from the blurred
     * surface buildSurface builds. Any failure in the lookup gives 60. The heightmap type is
     * ignored.
     */
    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types types, LevelHeightAccessor levelHeightAccessor, RandomState randomState) {
        try {

            BlockPos worldPos = new BlockPos(x, 0, z);
            CompletableFuture<Integer> heightFuture = GenHelper.getOrComputeRawHeightAsync(worldPos, getDimensionBiomes(biomeRegistry));
            return heightFuture.join() + 1;
        } catch (Exception e) {
            return 60;
        }
    }

    @Override
    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor levelHeightAccessor, RandomState randomState) {
        // An empty column, since no noise terrain exists to report.
        return new NoiseColumn(0, new BlockState[0]);
    }

    @Override
    public void addDebugScreenInfo(List<String> list, RandomState randomState, BlockPos blockPos) {

        // Shows the cave climate sampled at the player's block position.
        float[] climate = WitcherBiomeSource.sampleCaveClimate(blockPos.getX(), blockPos.getY(), blockPos.getZ());

        final float temp = climate[0];
        final float hum = climate[1];

        list.add("Cave Noise:  Temperature: "+temp+" Humidity: "+hum);

    }

    @Override
    public void createStructures(RegistryAccess registryAccess, ChunkGeneratorStructureState structureState, StructureManager structureManager, ChunkAccess chunk, StructureTemplateManager structureTemplateManager) {
        super.createStructures(registryAccess, structureState, structureManager, chunk, structureTemplateManager);
    }
}
