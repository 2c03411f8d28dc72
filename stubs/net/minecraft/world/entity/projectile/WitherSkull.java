// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.projectile.WitherSkull: only what WitcherWorld uses.
package net.minecraft.world.entity.projectile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class WitherSkull extends AbstractHurtingProjectile {
    public WitherSkull(EntityType<? extends WitherSkull> type, Level level) {
        super(type, level);
    }

    /** A skull from a living shooter hurts for 8 (and heals the shooter 5 if it kills), an ownerless one for 5. */
    @Override
    protected void onHitEntity(EntityHitResult result) {
        // Only hurts; Minecraft's skull also withers the target and explodes.
        super.onHitEntity(result);
        if (level() instanceof ServerLevel) {
            Entity target = result.getEntity();
            if (getOwner() instanceof LivingEntity owner) {
                if (target.hurt(damageSources().witherSkull(this, owner), 8.0F) && !target.isAlive()) {
                    owner.heal(5.0F);
                }
            } else {
                target.hurt(damageSources().magic(), 5.0F);
            }
        }
    }
}
