/*
 * Base animal entity for SmartBrainLib brains that keeps three values synced from server to
 * clients: a state number, an attack timer and a reset-animation flag. It accepts no item as food
 * and produces no offspring. The three keys get their defaults in defineSynchedData, and the small
 * accessors below read and write them through entityData.
 */
package com.pelvitix.witcherworld.common.entity;

import java.util.List;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

import org.jetbrains.annotations.Nullable;

public class WitcherAnimalEntity extends Animal implements SmartBrainOwner<WitcherAnimalEntity> {

    /**
     * The keys are defined on this class, so every subclass shares these three slots, and each
     * must be registered in defineSynchedData before any get or set touches it.
     */
    public static final EntityDataAccessor<Integer> STATE = SynchedEntityData.defineId(WitcherAnimalEntity.class, EntityDataSerializers.INT);
    public static final EntityDataAccessor<Integer> ATTACK_TIMER = SynchedEntityData.defineId(WitcherAnimalEntity.class, EntityDataSerializers.INT);
    public static final EntityDataAccessor<Boolean> RESET_ANIM = SynchedEntityData.defineId(WitcherAnimalEntity.class, EntityDataSerializers.BOOLEAN);

    protected WitcherAnimalEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return false;
    }

    @Override
    public List<ExtendedSensor<WitcherAnimalEntity>> getSensors() {
        return null;
    }

    @Override
    public @Nullable AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        return null;
    }

    /**
     * Calls super first so the parent's synced values stay registered, then sets the starting
     * values: state 0, reset flag false and attack timer -1.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(STATE, 0);
        builder.define(RESET_ANIM, false);
        builder.define(ATTACK_TIMER, -1);
    }

    /**
     * entityData.get returns an Integer, which is unboxed here, so == compares numbers rather than
     * object identity.
     */
    public boolean isSameState(int state) {
        if (this.entityData.get(STATE) == state)
            return true;
        return false;
    }


    /**
     * When set on the server, the new value is sent to clients tracking this entity, so animation
     * code on the client can read the same state.
     */
    public void setState(int state) {
        this.entityData.set(STATE, state);
    }

    public void setResetAnim(boolean resetAnim) {
        this.entityData.set(RESET_ANIM, resetAnim);
    }

    public boolean getResetAnim() {
        return this.entityData.get(RESET_ANIM);
    }

    public void setAttackTimer(int time) {
        this.entityData.set(ATTACK_TIMER, time);
    }

    public int getAttackTimer() {
        return this.entityData.get(ATTACK_TIMER);
    }
}
