// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.NaturalSpawner: only what WitcherWorld uses.
package net.minecraft.world.level;

import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;

public final class NaturalSpawner {
    private NaturalSpawner() {
    }

    /** Natural mob spawning is the game's own logic; nothing is spawned here. */
    public static void spawnMobsForChunkGeneration(ServerLevelAccessor level, Holder<Biome> biome, ChunkPos chunkPos, RandomSource random) {
    }
}
