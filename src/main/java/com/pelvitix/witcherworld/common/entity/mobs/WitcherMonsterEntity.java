/*
 * Holds three values in synced entity data so that the server's changes reach clients: an integer
 * state, an attack timer and a reset-animation flag, each with a getter and setter. The brain is
 * supplied through the SmartBrainOwner interface. secondsToTicks converts durations written in
 * seconds into ticks for subclasses.
 */
package com.pelvitix.witcherworld.common.entity.mobs;

import java.util.List;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

/**
 * Base for the mod's brain-driven monsters, the Monster-side twin of WitcherAnimalEntity.
 */
public class WitcherMonsterEntity extends Monster implements SmartBrainOwner<WitcherMonsterEntity> {

    /**
     * The state starts at 0; isSameState compares against it.
     */
    public static final EntityDataAccessor<Integer> STATE = SynchedEntityData.defineId(WitcherMonsterEntity.class, EntityDataSerializers.INT);
    /**
     * The attack timer starts at -1.
     */
    public static final EntityDataAccessor<Integer> ATTACK_TIMER = SynchedEntityData.defineId(WitcherMonsterEntity.class, EntityDataSerializers.INT);
    public static final EntityDataAccessor<Boolean> RESET_ANIM = SynchedEntityData.defineId(WitcherMonsterEntity.class, EntityDataSerializers.BOOLEAN);

    protected WitcherMonsterEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    @Override
    public List<ExtendedSensor<WitcherMonsterEntity>> getSensors() {
        return null;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // Super goes first so Monster's own entries are defined; each accessor declared here needs
        // a default in this builder, or reading it fails.
        super.defineSynchedData(builder);
        builder.define(STATE, 0);
        builder.define(RESET_ANIM, false);
        builder.define(ATTACK_TIMER, -1);
    }

    public boolean isSameState(int state) {
        // The synced Integer is unboxed, so values are compared, not references.
        return this.entityData.get(STATE) == state;
    }

    public int getState() {
        return this.entityData.get(STATE);
    }

    public void setState(int state) {
        // The entity data only marks the entry for syncing when the value differs from the current
        // one.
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

    /**
     * 20 ticks a second: 2.0 gives 40.
     */
    protected static int secondsToTicks(float seconds) {
        // The cast truncates toward zero: 0.06 seconds gives 1.2, which becomes 1 tick.
        return (int) (seconds * 20.0F);
    }
}
