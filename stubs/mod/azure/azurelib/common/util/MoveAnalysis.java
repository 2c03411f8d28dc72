// Stand-in for AzureLib 3.x mod.azure.azurelib.common.util.MoveAnalysis: only what WitcherWorld uses.
package mod.azure.azurelib.common.util;

import net.minecraft.world.entity.Entity;

/** Tracks how far the entity moved since the last update(). */
public class MoveAnalysis {
    private final Entity entity;
    private double lastX;
    private double lastY;
    private double lastZ;
    private double dx;
    private double dy;
    private double dz;

    public MoveAnalysis(Entity entity) {
        this.entity = entity;
        this.lastX = entity.getX();
        this.lastY = entity.getY();
        this.lastZ = entity.getZ();
    }

    public void update() {
        dx = entity.getX() - lastX;
        dy = entity.getY() - lastY;
        dz = entity.getZ() - lastZ;
        lastX = entity.getX();
        lastY = entity.getY();
        lastZ = entity.getZ();
    }

    public boolean isMovingHorizontally() {
        return dx * dx + dz * dz > 1.0E-7;
    }

    public boolean isMoving() {
        return isMovingHorizontally() || Math.abs(dy) > 1.0E-4;
    }
}
