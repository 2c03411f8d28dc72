// Stand-in for NeoForge 21.1 net.neoforged.neoforge.event.entity.ProjectileImpactEvent: only what WitcherWorld uses.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.HitResult;
import net.neoforged.bus.api.ICancellableEvent;

/** Posted when a projectile hits something; cancelling stops the impact. */
public class ProjectileImpactEvent extends EntityEvent implements ICancellableEvent {
    private final Projectile projectile;

    /**
     * ray is dropped; NeoForge exposes getRayTraceResult().
     */
    public ProjectileImpactEvent(Projectile projectile, HitResult ray) {
        super(projectile);
        this.projectile = projectile;
    }

    public Projectile getProjectile() {
        return projectile;
    }
}
