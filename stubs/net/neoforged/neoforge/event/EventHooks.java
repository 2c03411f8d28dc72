// Stand-in for NeoForge 21.1 net.neoforged.neoforge.event.EventHooks: only what WitcherWorld uses.
package net.neoforged.neoforge.event;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;

/** The posting helpers that game code calls. */
public class EventHooks {
    /** Posts a ProjectileImpactEvent; true if a listener cancelled the impact. */
    public static boolean onProjectileImpact(Projectile projectile, HitResult ray) {
        return NeoForge.EVENT_BUS.post(new ProjectileImpactEvent(projectile, ray)).isCanceled();
    }
}
