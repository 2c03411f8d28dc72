// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.chunk.ChunkGeneratorStructureState: only what WitcherWorld uses.
package net.minecraft.world.level.chunk;

public class ChunkGeneratorStructureState {
}
