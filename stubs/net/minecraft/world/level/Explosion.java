// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.Explosion: only what WitcherWorld uses.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    private Explosion() {
    }

    /** Share of sample points of the entity's box with no solid block of its level between them and the blast. */
    public static float getSeenPercent(Vec3 explosion, Entity entity) {
        AABB box = entity.getBoundingBox();
        Level level = entity.level();
        int seen = 0;
        int total = 0;
        // Uses a fixed 3 by 3 by 3 grid and quarter-block steps, unlike Minecraft, which spaces
        // samples by box size and casts a clip for each.
        for (int i = 0; i <= 2; i++) {
            for (int j = 0; j <= 2; j++) {
                for (int k = 0; k <= 2; k++) {
                    double x = box.minX + (box.maxX - box.minX) * i / 2.0D;
                    double y = box.minY + (box.maxY - box.minY) * j / 2.0D;
                    double z = box.minZ + (box.maxZ - box.minZ) * k / 2.0D;
                    if (level == null || clear(level, x, y, z, explosion)) seen++;
                    total++;
                }
            }
        }
        return (float) seen / (float) total;
    }

    private static boolean clear(Level level, double x, double y, double z, Vec3 to) {
        double dx = to.x - x, dy = to.y - y, dz = to.z - z;
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) / 0.25D);
        for (int s = 1; s < steps; s++) {
            double t = (double) s / steps;
            BlockPos p = BlockPos.containing(x + dx * t, y + dy * t, z + dz * t);
            if (level.getBlockState(p).blocksMotion()) return false;
        }
        return true;
    }

    public enum BlockInteraction {
        KEEP,
        DESTROY,
        DESTROY_WITH_DECAY,
        TRIGGER_BLOCK
    }
}
