// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.dimension.LevelStem: only what WitcherWorld uses.
package net.minecraft.world.level.dimension;

import net.minecraft.core.Holder;
import net.minecraft.world.level.chunk.ChunkGenerator;

public record LevelStem(Holder<DimensionType> type, ChunkGenerator generator) {
}
