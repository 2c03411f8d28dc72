/*
 * A web projectile that flies under acceleration and cannot be hurt or struck by other
 * projectiles. On the server it damages and slows any living entity it hits that is not a
 * WitcherMonsterEntity, then vanishes. It is also removed on striking a block, or once it has
 * existed for 80 ticks.
 */
package com.pelvitix.witcherworld.common.entity.projectiles;

import com.pelvitix.witcherworld.common.entity.mobs.WitcherMonsterEntity;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class CobwebProjectile extends AbstractHurtingProjectile {

    /**
     * Default used by the level-only and position constructors; the shooter constructor and
     * setDirectHitDamage replace it.
     */
    private float directHitDamage = 3.0F;
    protected boolean inGround;

    public CobwebProjectile(EntityType<? extends CobwebProjectile> type, Level level) {
        super(type, level);
    }

    /**
     * The three acceleration components are passed to the superclass as one vector that drives the
     * flight; the owner is set so the hit damage can be credited to the shooter.
     */
    public CobwebProjectile(Level worldIn, LivingEntity shooter, double accelX, double accelY, double accelZ, float directHitDamage) {
        super(EntityRegistry.COBWEB.get(), shooter, new Vec3(accelX, accelY, accelZ), worldIn);
        this.setOwner(shooter);
        this.walkDist = 3;
        this.directHitDamage = directHitDamage;
    }

    /**
     * Builds an ownerless projectile at a fixed position that keeps the default damage.
     */
    public CobwebProjectile(Level worldIn, double x, double y, double z, double accelX, double accelY, double accelZ) {
        super(EntityRegistry.COBWEB.get(), x, y, z, new Vec3(accelX, accelY, accelZ), worldIn);
    }

    @Override
    public boolean canBeHitByProjectile() {
        return false;
    }

    /**
     * Returning false means attacks never damage or deflect it.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public boolean displayFireAnimation() {
        return false;
    }

    public void setDirectHitDamage(float directHitDamage) {
        this.directHitDamage = directHitDamage;
    }

    @Override
    protected void onHitEntity(EntityHitResult entityHitResult) {
        super.onHitEntity(entityHitResult);

        // Runs only on the server, so the damage and effect are applied once and not again by the
        // client copy.
        if (!this.level().isClientSide()) {
            Entity entity = entityHitResult.getEntity();
            Entity entity1 = this.getOwner();

            // WitcherMonsterEntity instances and non-living entities take nothing, and this method
            // does not remove the projectile for them.
            if (!(entity instanceof WitcherMonsterEntity)) {
                if (entity instanceof LivingEntity) {
                    entity.hurt(this.damageSources().mobAttack((LivingEntity) entity1), directHitDamage);
                    ((LivingEntity) entity).addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 1));
                    this.remove(RemovalReason.DISCARDED);

                }
            }
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult hitResult) {
        super.onHitBlock(hitResult);
        this.remove(RemovalReason.DISCARDED);
    }

    @Override
    public void tick() {
        super.tick();

        // An 80-tick cap, about 4 seconds, ends a shot that never hits anything.
        if (this.tickCount >= 80) {
            this.remove(RemovalReason.DISCARDED);
        }
    }
}
