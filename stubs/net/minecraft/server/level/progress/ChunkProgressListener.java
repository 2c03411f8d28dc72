// Stand-in for Minecraft 1.21.1 net.minecraft.server.level.progress.ChunkProgressListener: only what WitcherWorld uses.
package net.minecraft.server.level.progress;

/** Told how chunk loading at world start goes. */
public interface ChunkProgressListener {
}
