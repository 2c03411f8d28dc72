// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.CustomSpawner: only what WitcherWorld uses.
package net.minecraft.world.level;

/**
 * Minecraft's has a tick method; this one is empty.
 */
public interface CustomSpawner {
}
