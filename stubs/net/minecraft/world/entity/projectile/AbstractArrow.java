// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.projectile.AbstractArrow: only what WitcherWorld uses.
package net.minecraft.world.entity.projectile;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    /**
     * Registers no synced data here, unlike Minecraft's AbstractArrow, which tracks its flags and
     * pierce level.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public double getBaseDamage() {
        return baseDamage;
    }

    public void setBaseDamage(double baseDamage) {
        this.baseDamage = baseDamage;
    }
}
