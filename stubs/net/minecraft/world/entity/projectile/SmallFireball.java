// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.projectile.SmallFireball: only what WitcherWorld uses.
package net.minecraft.world.entity.projectile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/**
 * Lights no blocks, unlike Minecraft's, which sets fire where it lands.
 */
public class SmallFireball extends Fireball {
    public SmallFireball(EntityType<? extends SmallFireball> type, Level level) {
        super(type, level);
    }

    /** The fireball sets what it hits on fire for 5 seconds and hurts it for 5; a target it cannot hurt keeps its fire. */
    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        if (level() instanceof ServerLevel) {
            Entity target = result.getEntity();
            int fire = target.getRemainingFireTicks();
            target.igniteForSeconds(5.0F);
            if (!target.hurt(damageSources().fireball(this, getOwner()), 5.0F)) {
                target.setRemainingFireTicks(fire);
            }
        }
    }
}
