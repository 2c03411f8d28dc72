// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.chunk.ChunkAccess: only what WitcherWorld uses.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeResolver;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.neoforge.attachment.AttachmentHolder;

public abstract class ChunkAccess extends AttachmentHolder implements BlockGetter {
    /** The biome of a chunk that no generation filled: plains. */
    private static final Holder<Biome> PLAINS = Holder.Reference.createStandAlone(
            ResourceKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace("plains")), new Biome.BiomeBuilder().build());
    protected final ChunkPos chunkPos;
    protected final LevelHeightAccessor levelHeightAccessor;
    private final Map<BlockPos, Holder<Biome>> biomes = new HashMap<>();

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

    /** The biome at a quart position (block coordinates / 4). */
    public Holder<Biome> getNoiseBiome(int x, int y, int z) {
        // Y out of range, or x and z outside this chunk, give plains here. Minecraft clamps y to
        // the chunk's quart range and takes x and z modulo 4.
        return biomes.getOrDefault(new BlockPos(x, y, z), PLAINS);
    }

    /** Sets the biome of every quart of the chunk from the resolver (as generation and /fillbiome do). */
    public void fillBiomesFromNoise(BiomeResolver resolver, Climate.Sampler sampler) {
        int minX = QuartPos.fromBlock(chunkPos.getMinBlockX());
        int minZ = QuartPos.fromBlock(chunkPos.getMinBlockZ());
        for (int y = QuartPos.fromBlock(getMinBuildHeight()); y < QuartPos.fromBlock(getMinBuildHeight() + getHeight()); y++) {
            for (int x = minX; x < minX + 4; x++) {
                for (int z = minZ; z < minZ + 4; z++) {
                    biomes.put(new BlockPos(x, y, z), resolver.getNoiseBiome(x, y, z, sampler));
                }
            }
        }
    }

    public boolean isUpgrading() {
        // Always false here. Minecraft answers true while the chunk still holds upgrade data.
        return false;
    }

    public LevelHeightAccessor getHeightAccessorForGeneration() {
        return this;
    }
}
