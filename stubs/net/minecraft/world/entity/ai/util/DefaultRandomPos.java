// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.util.DefaultRandomPos: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.util;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
    // Picking a reachable position is pathfinding work, which the stand-in does not do.
    public static Vec3 getPosAway(PathfinderMob mob, int radius, int yRange, Vec3 avoid) {
        return null;
    }

    public static Vec3 getPosTowards(PathfinderMob mob, int radius, int yRange, Vec3 target, double amplifier) {
        return null;
    }
}
