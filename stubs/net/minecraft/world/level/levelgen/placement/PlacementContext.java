// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.placement.PlacementContext: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.placement;

import java.util.Optional;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.WorldGenerationContext;

public class PlacementContext extends WorldGenerationContext {
    private final WorldGenLevel level;
    private final ChunkGenerator generator;

    /**
     * topFeature is dropped here, while Minecraft keeps it and returns it from topFeature().
     */
    public PlacementContext(WorldGenLevel level, ChunkGenerator generator, Optional<PlacedFeature> topFeature) {
        super(generator, level);
        this.level = level;
        this.generator = generator;
    }

    public WorldGenLevel getLevel() {
        return level;
    }

    public ChunkGenerator generator() {
        return generator;
    }
}
