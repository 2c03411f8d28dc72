// Stand-in for Minecraft 1.21.1 net.minecraft.server.level.WorldGenRegion: only what WitcherWorld uses.
package net.minecraft.server.level;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.AABB;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkStep;
import net.minecraft.world.level.levelgen.Heightmap;

/** The part of a level a generation step works on; here it reads and writes through to its level. */
public class WorldGenRegion implements WorldGenLevel {
    private final ServerLevel level;
    private final ChunkPos center;
    public final ChunkStep generatingStep;

    /**
     * The cache argument is ignored, so every read and write below goes to the level; the game's
     * region keeps these chunks and works in them instead of the level.
     */
    public WorldGenRegion(ServerLevel level, List<ChunkAccess> cache, ChunkStep generatingStep, ChunkPos center) {
        this.level = level;
        this.generatingStep = generatingStep;
        this.center = center;
    }

    public ChunkPos getCenter() {
        return center;
    }

    @Override
    public ServerLevel getLevel() {
        return level;
    }

    @Override
    public long getSeed() {
        return level.getSeed();
    }

    @Override
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        return level.getCurrentDifficultyAt(pos);
    }

    @Override
    public RandomSource getRandom() {
        return level.getRandom();
    }

    @Override
    public MinecraftServer getServer() {
        return level.getServer();
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Writes straight into the level, whereas the game's region writes into its own chunk and
        // refuses positions it may not write.
        return level.setBlock(pos, state, flags);
    }

    @Override
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity entity) {
        return level.destroyBlock(pos, dropBlock, entity);
    }

    @Override
    public boolean addFreshEntity(Entity entity) {
        return level.addFreshEntity(entity);
    }

    @Override
    public long getGameTime() {
        return level.getGameTime();
    }

    @Override
    public long getDayTime() {
        return level.getDayTime();
    }

    @Override
    public boolean isClientSide() {
        return false;
    }

    @Override
    public Difficulty getDifficulty() {
        return level.getDifficulty();
    }

    @Override
    public DimensionType dimensionType() {
        return level.dimensionType();
    }

    @Override
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB area, Predicate<? super T> filter) {
        // The game's region always gives an empty list here, but this one asks the level.
        return level.getEntitiesOfClass(clazz, area, filter);
    }

    @Override
    public Holder<Biome> getBiome(BlockPos pos) {
        return level.getBiome(pos);
    }

    @Override
    public ChunkAccess getChunk(int chunkX, int chunkZ) {
        return level.getChunk(chunkX, chunkZ);
    }

    @Override
    public int getHeight(Heightmap.Types type, int x, int z) {
        return level.getHeight(type, x, z);
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return level.getBlockEntity(pos);
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return level.getBlockState(pos);
    }

    @Override
    public int getHeight() {
        return level.getHeight();
    }

    @Override
    public int getMinBuildHeight() {
        return level.getMinBuildHeight();
    }
}
