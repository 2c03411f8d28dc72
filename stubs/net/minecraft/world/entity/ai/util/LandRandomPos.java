// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.util.LandRandomPos: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.util;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class LandRandomPos {
    // Picking a reachable position is pathfinding work, which the stand-in does not do.
    public static Vec3 getPos(PathfinderMob mob, int radius, int yRange) {
        return null;
    }
}
