// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.util;

import java.util.Optional;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/** Small maths, chance and targeting helpers. */
public final class BjornLibUtil {
    private BjornLibUtil() {
    }

    /** percent % of value. */
    public static double percentValue(double percent, double value) {
        return value * percent / 100.0;
    }

    /** value / max (0 when max is 0): the filled share of a bar. */
    public static double fractionOfValue(double value, double max) {
        return max == 0 ? 0 : value / max;
    }

    /** True with the given percent chance. */
    public static boolean probably(double percent) {
        return ThreadLocalRandom.current().nextDouble(100.0) < percent;
    }

    /** The entity the viewer looks at within range, hit boxes inflated by inflate. */
    public static Optional<Entity> getTargetedEntity(Entity viewer, double range, double inflate) {
        if (viewer == null) return Optional.empty();
        Vec3 eye = viewer.getEyePosition();
        Vec3 look = viewer.getViewVector(1.0F).scale(range);
        Vec3 end = eye.add(look);
        AABB box = viewer.getBoundingBox().expandTowards(look).inflate(1.0D + inflate);
        double max = range * range;
        EntityHitResult hit = ProjectileUtil.getEntityHitResult(viewer, eye, end, box, e -> !e.isSpectator() && e.isPickable(), max);
        if (hit == null || eye.distanceToSqr(hit.getLocation()) > max) return Optional.empty();
        return Optional.of(hit.getEntity());
    }

    /** The block the player looks at within distance (fluids count). */
    public static BlockHitResult getBlockHitResult(Level level, Player player, double distance, ClipContext.Block block) {
        Vec3 eye = player.getEyePosition();
        Vec3 end = eye.add(player.getViewVector(1.0F).scale(distance));
        return level.clip(new ClipContext(eye, end, block, ClipContext.Fluid.ANY, player));
    }

    /** Moves toMove to a random free spot within radius of around; false when the tried spot is not free. */
    public static boolean randomTeleport(ServerLevel level, Entity toMove, Entity around, int radius) {
        ThreadLocalRandom r = ThreadLocalRandom.current();
        double x = around.getX() + r.nextInt(-radius, radius + 1) + 0.5;
        double y = around.getY() + r.nextInt(-1, 2);
        double z = around.getZ() + r.nextInt(-radius, radius + 1) + 0.5;
        if (!level.noCollision(toMove.getType().getSpawnAABB(x, y, z))) return false;
        toMove.moveTo(x, y, z, toMove.getYRot(), toMove.getXRot());
        return true;
    }
}
