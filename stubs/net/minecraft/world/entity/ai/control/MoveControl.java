// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.control.MoveControl: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;

public class MoveControl {
    protected final Mob mob;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;
    protected double speedModifier;
    protected Operation operation = Operation.WAIT;
    protected float strafeForwards;
    protected float strafeRight;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public double getSpeedModifier() {
        return speedModifier;
    }

    public boolean hasWanted() {
        return this.operation == Operation.MOVE_TO;
    }

    public void strafe(float forward, float right) {
        this.operation = Operation.STRAFE;
        this.strafeForwards = forward;
        this.strafeRight = right;
        this.speedModifier = 0.25;
    }

    /**
     * Empty in this stub, so nothing turns or moves the mob; the game's tick steers it toward the
     * wanted position or strafes it.
     */
    public void tick() {
    }

    protected float rotlerp(float from, float to, float maxDelta) {
        float delta = Mth.wrapDegrees(to - from);
        if (delta > maxDelta) {
            delta = maxDelta;
        }
        if (delta < -maxDelta) {
            delta = -maxDelta;
        }
        float result = from + delta;
        if (result < 0.0F) {
            result += 360.0F;
        } else if (result > 360.0F) {
            result -= 360.0F;
        }
        return result;
    }

    protected enum Operation {
        WAIT, MOVE_TO, STRAFE, JUMPING
    }
}
