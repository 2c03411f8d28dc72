// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.projectile.ProjectileUtil: only what WitcherWorld uses.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import java.util.function.Predicate;

public final class ProjectileUtil {
    /** The block the move runs into, or an entity hit before it. */
    public static HitResult getHitResultOnMoveVector(Entity projectile, Predicate<Entity> filter) {
        Vec3 from = projectile.position();
        Vec3 motion = projectile.getDeltaMovement();
        BlockHitResult block = projectile.level().clip(new ClipContext(from, from.add(motion), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, projectile));
        EntityHitResult hit = getEntityHitResult(projectile.level(), projectile, from, block.getLocation(),
                projectile.getBoundingBox().expandTowards(motion).inflate(1.0), filter);
        return hit != null ? hit : block;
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
            // Tests the bare box, whereas Minecraft widens each box by the entity's pick radius
            // and handles entities sharing the shooter's root vehicle specially.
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
