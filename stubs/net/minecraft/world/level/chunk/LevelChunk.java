// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.chunk.LevelChunk: only what WitcherWorld uses.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/** A chunk of a level: its blocks are the level's, at the same world positions (x and z taken within the chunk). */
public class LevelChunk extends ChunkAccess {
    private final Level level;

    public LevelChunk(Level level, ChunkPos pos) {
        super(pos, level);
        this.level = level;
    }

    public Level getLevel() {
        return level;
    }

    private BlockPos toWorld(BlockPos pos) {
        return new BlockPos(chunkPos.getMinBlockX() + (pos.getX() & 15), pos.getY(), chunkPos.getMinBlockZ() + (pos.getZ() & 15));
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return level.getBlockState(toWorld(pos));
    }

    @Override
    public BlockState setBlockState(BlockPos pos, BlockState state, boolean isMoving) {
        BlockPos world = toWorld(pos);
        BlockState old = level.getBlockState(world);
        if (old == state) return null;
        // Minecraft's chunk writes its own section. This stub writes through the level with flags
        // 0.
        level.setBlock(world, state, 0);
        return old;
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return level.getBlockEntity(toWorld(pos));
    }

    @Override
    public int getHeight(Heightmap.Types type, int x, int z) {
        return level.getHeight(type, chunkPos.getMinBlockX() + (x & 15), chunkPos.getMinBlockZ() + (z & 15)) - 1;
    }

    /** Loads the saved data into the block entity of the block at the tag's position, if it has one. */
    @Override
    public void setBlockEntityNbt(CompoundTag tag) {
        BlockEntity be = level.getBlockEntity(new BlockPos(tag.getInt("x"), tag.getInt("y"), tag.getInt("z")));
        if (be != null) be.loadCustomOnly(tag, level.registryAccess());
    }
}
