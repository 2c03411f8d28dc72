package com.pelvitix.witcherworld.common.skills;

import java.util.List;
import java.util.function.BiPredicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Ability whose effect covers a shape around the player; the same shape test serves rendering and
 * server-side effects.
 */
public interface AreaVisibleAbility {
    record Area(AreaType type, Config config) {}

    interface Config {
        int getColor();
    }

    interface AreaLogic {
    /**
     * Determines if a target entity is located within the calculated area.
     * Use this logic for both client-side rendering and server-side effects.
     * @param player The player casting the ability.
     * @param entity The entity being checked (allies or enemies).
     * @param config The specific configuration (range, angle, length, etc.).
     * @return True if the entity is inside the area.
     */
    boolean isEntityInArea(Player player, Entity entity, Config config);
}

    boolean isActive(Player player);

    Area getArea(Player player);

    /**
     * Radius used to scan for entities around the player for the given area.
     */
    static float getMaxRange(Config config) {
        if (config instanceof CircularConfig c) return c.range();
        if (config instanceof RectangularConfig r) return Math.max(r.length() + 2, r.width() + 2);
        if (config instanceof ConicalConfig cc) return cc.length() + 3;
        // Any other Config type falls back to a 6-block scan.
        return 6.0F; // Default fallback
    }

    /**
     * Provides the boilerplate logic for continuous area abilities.
     * @param player The caster.
     * @param afterTicks Scan frequency.
     * @param includeCaster Include the caster in the effect (e.g., heal).
     * @param predicate A filter (e.g., (caster, target) -> target.isEnemy()).
     */
    default void tickAbility(Player player, float afterTicks, boolean includeCaster, BiPredicate<Player, Entity> predicate) {
        Area skillArea = getArea(player);
        AreaType type = skillArea.type();
        Config config = skillArea.config();

        // Runs only on ticks that divide evenly by afterTicks; with 30 that is once every 1.5
        // seconds at 20 ticks per second.
        if (player.tickCount % afterTicks == 0) {
            float maxRange = getMaxRange(config);

            // The box is inflated equally on all axes, so the query is a cube that the shape test
            // then narrows.
            List<LivingEntity> nearbyEntities = player.level().getEntitiesOfClass(
                    LivingEntity.class,
                    player.getBoundingBox().inflate(maxRange, maxRange, maxRange)
            );

            for (Entity entity : nearbyEntities) {
                // Handle Caster Logic
                if (entity == player) {
                    if (includeCaster) {
                        doEffect(player, (LivingEntity) entity);
                    }
                    continue;
                }

                // Handle Target Logic
                boolean inArea = type.isEntityInArea(player, entity, config);
                boolean passesPredicate = predicate.test(player, entity);

                // The shape test and the predicate are both evaluated for every entity, so the
                // predicate must not rely on the target already being in range.
                if (inArea && passesPredicate) {
                    doEffect(player, (LivingEntity) entity);
                }
            }
        }
    }

    void doEffect(Player player, LivingEntity target);

    record CircularConfig(float range, int color) implements Config {
        @Override public int getColor() { return color; }
    }

    record RectangularConfig(float length, float width, int color) implements Config {
        @Override public int getColor() { return color; }
    }

    record ConicalConfig(float length, float angle, int color) implements Config {
        @Override public int getColor() { return color; }
    }

    enum AreaType implements AreaLogic {
        /**
         * The shape test is picked by AreaType, but a Config of another record type makes every
         * variant return false.
         */
        CIRCULAR {
            @Override
            public boolean isEntityInArea(Player player, Entity entity, Config config) {
                if (config instanceof CircularConfig c) {
                    // Uses 3D distance (including Y difference)
                    double distanceSq = player.position().distanceTo(entity.position());
                    return distanceSq <= c.range();
                }
                return false;
            }
        },
        RECTANGULAR {
            @Override
            public boolean isEntityInArea(Player player, Entity entity, Config config) {
                if (config instanceof RectangularConfig r) {
                    return isWithinRotatedRectangle(player, entity, r.length(), r.width());
                }
                return false;
            }
        },
        CONICAL {
            @Override
            public boolean isEntityInArea(Player player, Entity entity, Config config) {
                if (config instanceof ConicalConfig cc) {
                    return isWithinCone(player, entity, cc.length(), cc.angle());
                }
                return false;
            }
        };

        // --- Orientation Logic for 2D Checks (XZ Plane) ---

        private static boolean isWithinRotatedRectangle(Player player, Entity entity, float length, float width) {
            final float FIXED_HEIGHT_LIMIT = 5.0f;

            // Check 1: Height Limit
            if (Math.abs(entity.getY() - player.getY()) > FIXED_HEIGHT_LIMIT) return false;

            // Step 1: Calculate vector relative to the player's center
            float dX = (float)(entity.getX() - player.getX());
            float dZ = (float)(entity.getZ() - player.getZ());

            // Step 2: Get the player's yaw
            float yawRad = (float) Math.toRadians(player.getYRot());

            // Step 3: Apply Inverse Rotation (equivalent to rotating the world by -yaw)
            float cosInv = (float) Math.cos(-yawRad);
            float sinInv = (float) Math.sin(-yawRad);

            // Rotated coordinates (Local space X and Z)
            float rotatedX = dX * cosInv - dZ * sinInv;
            float rotatedZ = dZ * cosInv + dX * sinInv;

            // Step 4: Check if the point lies within the un-rotated W/L bounds
            // Width check: X' must be within +/- (width/2) from the line through the center of the player
            boolean isWithinWidth = Math.abs(rotatedX) <= width / 2.0f;

            // Length check: Z' must be forward (>=0) and within the length
            boolean isWithinLength = rotatedZ >= 0 && rotatedZ <= length;

            return isWithinWidth && isWithinLength;
        }

        private static boolean isWithinCone(Player player, Entity entity, float length, float angle) {
            final float FIXED_HEIGHT_LIMIT = 5.0f;

            // Check 1: Height Limit
            float dY = (float)(entity.getY() - player.getY());
            if (Math.abs(dY) > FIXED_HEIGHT_LIMIT) return false;

            // Step 1: Calculate vector relative to the player's center
            float dX = (float)(entity.getX() - player.getX());
            float dZ = (float)(entity.getZ() - player.getZ());

            // Check 2: Distance (2D range check)
            double distanceSqXZ = (dX * dX + dZ * dZ);
            // A flat distance check against length squared, done before the rotation so far
            // targets skip the trig.
            if (distanceSqXZ > length * length) return false;

            // Step 2: Get the player's yaw and calculate inverse rotation components
            float yawRad = (float) Math.toRadians(player.getYRot());
            float cosInv = (float) Math.cos(-yawRad);
            float sinInv = (float) Math.sin(-yawRad);

            // Rotated coordinates (Z' is the depth axis, X' is the lateral axis)
            float rotatedX = dX * cosInv - dZ * sinInv;
            float rotatedZ = dZ * cosInv + dX * sinInv;

            // Check 3: Entity must be in front of the player
            if (rotatedZ < 0) return false;

            // Step 3: Check if the point is within the angle
            double angleToTargetRad = Math.atan2(rotatedX, rotatedZ);

            // Half the cone angle in radians (Angle 'angle' is in degrees, like 90)
            float halfAngleRad = (angle / 2.0f) * (float) Math.PI / 180.0f;

            // The absolute angle to the target vector must be <= half the cone angle
            return Math.abs(angleToTargetRad) <= halfAngleRad;
        }
    }
}
