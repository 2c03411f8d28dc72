// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.chunk.ChunkAccess: only what WitcherWorld uses.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.neoforge.attachment.AttachmentHolder;

public abstract class ChunkAccess extends AttachmentHolder implements BlockGetter {
    protected final ChunkPos chunkPos;
    protected final LevelHeightAccessor levelHeightAccessor;

    protected ChunkAccess(ChunkPos chunkPos, LevelHeightAccessor levelHeightAccessor) {
        this.chunkPos = chunkPos;
        this.levelHeightAccessor = levelHeightAccessor;
    }

    public ChunkPos getPos() {
        return chunkPos;
    }

    public abstract BlockState setBlockState(BlockPos pos, BlockState state, boolean isMoving);

    public abstract int getHeight(Heightmap.Types type, int x, int z);

    public abstract void setBlockEntityNbt(CompoundTag tag);

    @Override
    public int getHeight() {
        return levelHeightAccessor.getHeight();
    }

    @Override
    public int getMinBuildHeight() {
        return levelHeightAccessor.getMinBuildHeight();
    }

    public boolean isUpgrading() {
        return false;
    }

    public LevelHeightAccessor getHeightAccessorForGeneration() {
        return this;
    }
}
