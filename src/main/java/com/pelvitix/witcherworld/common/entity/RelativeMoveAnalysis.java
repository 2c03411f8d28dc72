package com.pelvitix.witcherworld.common.entity;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

/**
 * Tracks how far the entity moved since the last update() and classifies that movement relative
 * to its body yaw, so sideways strafing can be told from walking forward or backward.
 */
public class RelativeMoveAnalysis {
    public enum Direction {
        NONE, FORWARD, BACKWARD, LEFT, RIGHT
    }

    private final LivingEntity entity;
    private double lastX;
    private double lastZ;
    private double dx;
    private double dz;

    public RelativeMoveAnalysis(LivingEntity entity) {
        this.entity = entity;
        this.lastX = entity.getX();
        this.lastZ = entity.getZ();
    }

    /**
     * Call once a tick; dx and dz are the movement since the previous call. The first call
     * measures from where the entity stood at construction.
     */
    public void update() {
        this.dx = this.entity.getX() - this.lastX;
        this.dz = this.entity.getZ() - this.lastZ;
        this.lastX = this.entity.getX();
        this.lastZ = this.entity.getZ();
    }

    public boolean isMovingHorizontally() {
        // This compares squared length, so steps shorter than 0.001 blocks count as standing
        // still.
        return this.dx * this.dx + this.dz * this.dz > 1.0E-6;
    }

    /**
     * Yaw 0 faces +Z, so the facing vector is (-sin, cos) and the entity's left is (cos, sin).
     * The larger of the two projections wins.
     */
    public Direction getMovementDirection() {
        if (!isMovingHorizontally()) {
            return Direction.NONE;
        }
        float yaw = this.entity.yBodyRot * Mth.DEG_TO_RAD;
        double forward = this.dx * -Mth.sin(yaw) + this.dz * Mth.cos(yaw);
        double left = this.dx * Mth.cos(yaw) + this.dz * Mth.sin(yaw);
        // A tie goes to forward or backward. For example, yaw 0 with dz 0.1 gives forward 0.1,
        // left 0, so FORWARD.
        if (Math.abs(forward) >= Math.abs(left)) {
            return forward > 0 ? Direction.FORWARD : Direction.BACKWARD;
        }
        return left > 0 ? Direction.LEFT : Direction.RIGHT;
    }
}
