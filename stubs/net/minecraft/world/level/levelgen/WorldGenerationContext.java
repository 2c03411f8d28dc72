// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.WorldGenerationContext: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class WorldGenerationContext {
    /**
     * Only the depth is kept; Minecraft's context also offers getMinGenY.
     */
    private final int height;

    public WorldGenerationContext(ChunkGenerator generator, LevelHeightAccessor level) {
        this.height = Math.min(level.getHeight(), generator.getGenDepth());
    }

    public int getGenDepth() {
        return height;
    }
}
