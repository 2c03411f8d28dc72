// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.chunk.status.ChunkStep: only what WitcherWorld uses.
package net.minecraft.world.level.chunk.status;

public record ChunkStep(int blockStateWriteRadius) {
}
