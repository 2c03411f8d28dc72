// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.entity.EntityRenderDispatcher: only what WitcherWorld uses.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;
import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    private final Quaternionf cameraOrientation = new Quaternionf();
    public Entity crosshairPickEntity;

    public Quaternionf cameraOrientation() {
        return cameraOrientation;
    }

    /**
     * Always 0, unlike Minecraft's squared camera distance.
     */
    public double distanceToSqr(Entity entity) {
        return 0;
    }
}
