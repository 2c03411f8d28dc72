package com.pelvitix.witcherworld.common.entity;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;

/**
 * Base of the sorcerer's area spells (fire rain, electric cloud, attraction orb): projectiles that
 * their caster places in the air rather than throws. They hover: gravity is off unless a subclass
 * turns it on through hasGravity.
 */
public abstract class AbstractSpell extends ThrowableProjectile {

    protected AbstractSpell(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected AbstractSpell(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        super(type, shooter, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    /**
     * Override to return true for normal projectile gravity; the default keeps the spell at the
     * height where it was placed.
     */
    protected boolean hasGravity() {
        return false;
    }

    @Override
    protected double getDefaultGravity() {
        // A gravity of 0.0 means nothing pulls the spell down each tick.
        return hasGravity() ? super.getDefaultGravity() : 0.0D;
    }
}
