/*
 * Base for monsters that take altered damage while incorporeal and can be made corporeal for a
 * time or permanently. A synced CORPOREAL flag selects the damage path in hurt. A tick countdown
 * held in corporealSeconds clears the flag when it reaches zero, unless the synced FORCE_CORPOREAL
 * flag pins it. The timer setters and the countdown change the flag only on the server. The
 * countdown and both flags are saved and restored with the entity, and subclasses change the
 * damage factor by overriding IncorporealDamageReduction.
 */
package com.pelvitix.witcherworld.common.entity;

import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public abstract class AbstractIncorporealMonster extends Monster {

    /**
     * Both flags are defined as false, so a new monster starts incorporeal.
     */
    public static final EntityDataAccessor<Boolean> CORPOREAL = SynchedEntityData.defineId(AbstractIncorporealMonster.class, EntityDataSerializers.BOOLEAN);
    public static final EntityDataAccessor<Boolean> FORCE_CORPOREAL = SynchedEntityData.defineId(AbstractIncorporealMonster.class, EntityDataSerializers.BOOLEAN);
    /**
     * Despite its name, this field holds ticks: setCorporealSeconds converts seconds to ticks, and
     * setCorporealTicks stores its argument directly.
     */
    protected int corporealSeconds;

    protected AbstractIncorporealMonster(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(CORPOREAL, false);
        builder.define(FORCE_CORPOREAL, false);
    }

    public boolean isCorporeal() {
        return this.entityData.get(CORPOREAL);
    }

    public boolean isForceCorporeal() {
        return this.entityData.get(FORCE_CORPOREAL);
    }

    public void setCorporealState(boolean state) {
        this.entityData.set(CORPOREAL, state);
    }

    /**
     * This also writes CORPOREAL, so forcing makes the monster corporeal, and releasing the force
     * clears CORPOREAL whatever countdown remains.
     */
    public void setForceCorporealState(boolean state) {
        this.entityData.set(FORCE_CORPOREAL, state);
        this.entityData.set(CORPOREAL, state);
    }

    public void setCorporealSeconds(int corporealSeconds) {
        // Seconds are multiplied by 20, so 3 seconds become 60 ticks. A value of zero or less is
        // stored but leaves the flag unchanged, and the countdown ignores it.
        this.corporealSeconds = Mth.floor((float)corporealSeconds * 20.0F);
        if (corporealSeconds > 0 && !this.level().isClientSide) {
            this.setCorporealState(true);
        }
    }

    public void setCorporealTicks(int corporealTicks) {
        this.corporealSeconds = corporealTicks;
        if (corporealSeconds > 0 && !this.level().isClientSide) {
            this.setCorporealState(true);
        }
    }

    @Override
    public boolean canBeAffected(MobEffectInstance potioneffect) {
        // Bleed effects never apply to these monsters.
        if (potioneffect.is(EffectRegistry.BLEED)) return false;
        return super.canBeAffected(potioneffect);
    }

    @Override
    public void tick() {
        super.tick();
        this.tickCorporeal();
    }

    protected void tickCorporeal() {
        // The countdown pauses while forced. It also decrements on the client, but only the server
        // clears the flag when it reaches 0.
        if (!this.isForceCorporeal() && this.corporealSeconds > 0) {
            --this.corporealSeconds;
            if (this.corporealSeconds == 0 && !this.level().isClientSide) {
                this.setCorporealState(false);
            }
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        compound.putInt("corporealSeconds", this.corporealSeconds);
        compound.putBoolean("corporeal", this.isCorporeal());
        compound.putBoolean("forceCorporeal", this.isForceCorporeal());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        this.setCorporealTicks(compound.getInt("corporealSeconds"));
        this.setCorporealState(compound.getBoolean("corporeal"));
        this.setForceCorporealState(compound.getBoolean("forceCorporeal"));
    }

    protected float IncorporealDamageReduction() {
        return 45F;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // While incorporeal, the amount passes through BjornLibUtil.percentValue with
        // IncorporealDamageReduction(), which is 45 unless overridden. When corporeal, the amount
        // passes unchanged.
        return super.hurt(source, (this.isCorporeal() ? amount : (float) BjornLibUtil.percentValue(IncorporealDamageReduction(), amount)));
    }
}
