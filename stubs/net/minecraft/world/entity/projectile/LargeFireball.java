// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.projectile.LargeFireball: only what WitcherWorld uses.
package net.minecraft.world.entity.projectile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class LargeFireball extends Fireball {
    public LargeFireball(EntityType<? extends LargeFireball> type, Level level) {
        super(type, level);
    }

    /** The fireball hurts what it hits for 6. */
    @Override
    protected void onHitEntity(EntityHitResult result) {
        // Only hurts; Minecraft's large fireball also explodes where it hits.
        super.onHitEntity(result);
        if (level() instanceof ServerLevel) {
            result.getEntity().hurt(damageSources().fireball(this, getOwner()), 6.0F);
        }
    }
}
