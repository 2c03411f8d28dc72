// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.LevelReader: only what WitcherWorld uses.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluids;

public interface LevelReader extends BlockGetter {
    Holder<Biome> getBiome(BlockPos pos);

    DimensionType dimensionType();

    ChunkAccess getChunk(int chunkX, int chunkZ);

    int getHeight(Heightmap.Types type, int x, int z);

    default BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.getX(), getHeight(type, pos.getX(), pos.getZ()), pos.getZ());
    }

    default boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    default boolean isWaterAt(BlockPos pos) {
        return getFluidState(pos).getType() == Fluids.WATER;
    }

    /**
     * This and the area checks below always answer true here; the game answers whether the chunks
     * are loaded.
     */
    default boolean hasChunkAt(BlockPos pos) {
        return true;
    }

    default boolean hasChunksAt(BlockPos from, BlockPos to) {
        return true;
    }

    default boolean hasChunksAt(int fromX, int fromZ, int toX, int toZ) {
        return true;
    }

    default boolean isAreaLoaded(BlockPos center, int range) {
        return true;
    }

    default ChunkAccess getChunk(BlockPos pos) {
        return getChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    /**
     * Always 0 here; the game reads the light level.
     */
    default int getBrightness(LightLayer layer, BlockPos pos) {
        return 0;
    }

    default boolean canSeeSky(BlockPos pos) {
        return pos.getY() >= getHeight(Heightmap.Types.MOTION_BLOCKING, pos.getX(), pos.getZ());
    }
}
