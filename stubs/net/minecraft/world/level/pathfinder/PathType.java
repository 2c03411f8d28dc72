// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.pathfinder.PathType: only what WitcherWorld uses.
package net.minecraft.world.level.pathfinder;

public enum PathType {
    BLOCKED,
    OPEN,
    WALKABLE,
    WATER,
    LAVA,
    DANGER_FIRE,
    DAMAGE_FIRE
}
