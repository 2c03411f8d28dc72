// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.projectile.ProjectileUtil: only what WitcherWorld uses.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import java.util.function.Predicate;

public final class ProjectileUtil {
    // Blocks in the way are the level's ray cast, which the stand-in does not run: without an entity hit the result is a miss.
    public static HitResult getHitResultOnMoveVector(Entity projectile, Predicate<Entity> filter) {
        Vec3 from = projectile.position();
        Vec3 motion = projectile.getDeltaMovement();
        Vec3 to = from.add(motion);
        EntityHitResult hit = getEntityHitResult(projectile.level(), projectile, from, to,
                projectile.getBoundingBox().expandTowards(motion).inflate(1.0), filter);
        if (hit != null) {
            return hit;
        }
        return BlockHitResult.miss(to, nearest(motion), BlockPos.containing(to));
    }

    private static EntityHitResult getEntityHitResult(Level level, Entity projectile, Vec3 from, Vec3 to, AABB area, Predicate<Entity> filter) {
        double best = Double.MAX_VALUE;
        Entity found = null;
        for (Entity entity : level.getEntities(projectile, area, filter)) {
            double t = clip(entity.getBoundingBox().inflate(0.3), from, to);
            if (t >= 0.0 && t < best) {
                best = t;
                found = entity;
            }
        }
        return found == null ? null : new EntityHitResult(found);
    }

    public static EntityHitResult getEntityHitResult(Entity shooter, Vec3 from, Vec3 to, AABB area, Predicate<Entity> filter, double maxDistanceSqr) {
        double best = maxDistanceSqr;
        Entity found = null;
        Vec3 location = null;
        Vec3 ray = to.subtract(from);
        for (Entity entity : shooter.level().getEntities(shooter, area, filter)) {
            double t = clip(entity.getBoundingBox(), from, to);
            if (t >= 0.0) {
                Vec3 point = from.add(ray.scale(t));
                double distance = from.distanceToSqr(point);
                if (distance < best || (best == 0.0 && found == null)) {
                    best = distance;
                    found = entity;
                    location = point;
                }
            }
        }
        return found == null ? null : new EntityHitResult(found, location);
    }

    private static Direction nearest(Vec3 v) {
        double ax = Math.abs(v.x);
        double ay = Math.abs(v.y);
        double az = Math.abs(v.z);
        if (ay >= ax && ay >= az) {
            return v.y >= 0 ? Direction.UP : Direction.DOWN;
        }
        if (ax >= az) {
            return v.x >= 0 ? Direction.EAST : Direction.WEST;
        }
        return v.z >= 0 ? Direction.SOUTH : Direction.NORTH;
    }

    // Fraction (0..1) of the segment from..to where it first enters the box, or -1 if it misses.
    private static double clip(AABB box, Vec3 from, Vec3 to) {
        double[] start = {from.x, from.y, from.z};
        double[] delta = {to.x - from.x, to.y - from.y, to.z - from.z};
        double[] min = {box.minX, box.minY, box.minZ};
        double[] max = {box.maxX, box.maxY, box.maxZ};
        double enter = 0.0;
        double exit = 1.0;
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(delta[axis]) < 1.0E-9) {
                if (start[axis] < min[axis] || start[axis] > max[axis]) {
                    return -1.0;
                }
            } else {
                double t1 = (min[axis] - start[axis]) / delta[axis];
                double t2 = (max[axis] - start[axis]) / delta[axis];
                enter = Math.max(enter, Math.min(t1, t2));
                exit = Math.min(exit, Math.max(t1, t2));
                if (enter > exit) {
                    return -1.0;
                }
            }
        }
        return enter;
    }
}
