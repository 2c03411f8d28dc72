// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.StructureManager: only what WitcherWorld uses.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

/** Structure starts are made by world generation, which does not run here: a level has none. */
public class StructureManager {
    public List<StructureStart> startsForStructure(ChunkPos chunkPos, Predicate<Structure> filter) {
        return List.of();
    }
}
