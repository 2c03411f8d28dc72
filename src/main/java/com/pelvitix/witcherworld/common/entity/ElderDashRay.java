/*
 * A homing ray that flies toward one living target and deals its damage on contact. The target's
 * entity id is synced through entity data so the client can resolve it in getActiveAttackTarget,
 * caching the result until onSyncedDataUpdated clears it. The server instead returns the target
 * field from setTarget, so whatever spawns the ray needs to set both the id and the field. Each
 * tick lights its position, draws a wisp on the client, turns to the target's eyes and steps
 * toward it. It discards itself once within 1.5 blocks or when the target is missing or dead.
 */
package com.pelvitix.witcherworld.common.entity;

import com.pelvitix.bjornlib.misc.client.particle.ParticleBuilder;
import com.pelvitix.bjornlib.registry.ParticleRegistry;
import com.pelvitix.witcherworld.core.registry.DamageTypeRegistry;

import javax.annotation.Nullable;

import mod.azure.azurelib.common.util.CommonUtils;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.FastColor;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ElderDashRay extends Projectile {

    /**
     * Server-side target; getActiveAttackTarget returns it on the server, and the synced id only
     * decides whether it is used.
     */
    public LivingEntity target;
    public float damage;

    /**
     * Entity id of the target; 0 means none and is also the default.
     */
    private static final EntityDataAccessor<Integer> DATA_ID_ATTACK_TARGET = SynchedEntityData.defineId(ElderDashRay.class, EntityDataSerializers.INT);

    /**
     * Client lookup cache, reset whenever the synced id changes so that a new target is looked up
     * again.
     */
    private LivingEntity clientSideCachedAttackTarget;

    public ElderDashRay(EntityType<? extends Projectile> entityType, Level world) {
        super(entityType, world);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DATA_ID_ATTACK_TARGET, 0);
    }

    @Nullable
    public LivingEntity getActiveAttackTarget() {
        if (!this.hasActiveAttackTarget()) {
            return null;
        } else if (this.level().isClientSide) {
            if (this.clientSideCachedAttackTarget != null) {
                return this.clientSideCachedAttackTarget;
            } else {
                // Resolves the id in the client world; an id that is not loaded or is not a living
                // entity gives null and is retried on the next call.
                Entity entity = this.level().getEntity(this.entityData.get(DATA_ID_ATTACK_TARGET));
                if (entity instanceof LivingEntity) {
                    this.clientSideCachedAttackTarget = (LivingEntity) entity;
                    return this.clientSideCachedAttackTarget;
                } else {
                    return null;
                }
            }
        } else {
            return target;
        }
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> pKey) {
        super.onSyncedDataUpdated(pKey);
        if (DATA_ID_ATTACK_TARGET.equals(pKey)) {
            this.clientSideCachedAttackTarget = null;
        }
    }

    @Override
    public void tick() {
        super.tick();
        boolean isInsideWaterBlock = this.level().isWaterAt(this.blockPosition());
        CommonUtils.spawnLightSource(this, isInsideWaterBlock);
        if (level().isClientSide) {
            ParticleBuilder.create(ParticleRegistry.WISP_PARTICLE)
                    .setColor((float) FastColor.ARGB32.red(0x3C967C) / 255, (float) FastColor.ARGB32.green(0x3C967C) / 255, (float) FastColor.ARGB32.blue(0x3C967C) / 255, (float) FastColor.ARGB32.red(0x336855) / 255, (float) FastColor.ARGB32.green(0x336855) / 255, (float) FastColor.ARGB32.blue(0x336855) / 255)
                    .setScale(0.3f).setLifetime(40).spawn(level(), getX(), getY() + 0.5, getZ());
        }
        if (this.hasActiveAttackTarget() && this.getActiveAttackTarget() != null && this.getActiveAttackTarget().isAlive()) {
            if (this.getActiveAttackTarget() != null) {
                lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3(this.getActiveAttackTarget().position().x, this.getActiveAttackTarget().getEyeY(), this.getActiveAttackTarget().position().z));

                // The ray is placed directly at the new position, so blocks do not stop it; the
                // look vector is scaled by 0.5 and then 0.3, giving 0.15 blocks per tick.
                var vector = getLookAngle().normalize().multiply(0.5d, 0.5d, 0.5d);
                moveTo(getX() + (vector.x * 0.3f), getY() + (vector.y * 0.3f), getZ() + (vector.z * 0.3f));
                // The hit lands within 1.5 blocks of the target and the ray then removes itself,
                // so damage is dealt once.
                if (distanceTo(this.getActiveAttackTarget()) <= 1.5) {

                    this.getActiveAttackTarget().hurt(DamageTypeRegistry.causePlayerSpellDamage(registryAccess(), this.getOwner()), damage);
                    discard();

                }
            }
        } else {
            // Removed when there is no target id, the target is not available, or the target is dead.
            discard();
        }
    }

    public void setActiveAttackTarget(int pActiveAttackTargetId) {
        this.entityData.set(DATA_ID_ATTACK_TARGET, pActiveAttackTargetId);
    }

    /**
     * Any id other than 0 counts, even one with no entity behind it.
     */
    public boolean hasActiveAttackTarget() {
        return this.entityData.get(DATA_ID_ATTACK_TARGET) != 0;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    /**
     * Only damage is stored; the target id is not, so a reloaded ray has id 0 and removes itself
     * on its first tick.
     */
    protected void readAdditionalSaveData(CompoundTag nbt) {
        this.damage = nbt.getFloat("damage");
    }

    protected void addAdditionalSaveData(CompoundTag nbt) {
        nbt.putFloat("damage", this.damage);
    }
}
