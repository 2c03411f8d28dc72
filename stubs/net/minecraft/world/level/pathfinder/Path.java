// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.pathfinder.Path: only what WitcherWorld uses.
package net.minecraft.world.level.pathfinder;

/** A path found by pathfinding, which does not run here. */
public final class Path {
}
