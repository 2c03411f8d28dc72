package com.pelvitix.witcherworld.common.entity.mobs.witcherwolf.ai;

import com.pelvitix.witcherworld.common.entity.mobs.witcherwolf.WitcherWolf;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.PredicateSensor;
import net.tslat.smartbrainlib.registry.SBLSensors;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * An owned wolf targets whatever its owner last attacked, once for each new attack. The mirror of
 * OwnerHurtByTargetSensor.
 */
public class OwnerHurtTargetSensor<E extends WitcherWolf> extends PredicateSensor<LivingEntity, E> {
    /**
     * Only ATTACK_TARGET is written.
     */
    private static final List<MemoryModuleType<?>> MEMORIES = ObjectArrayList.of(MemoryModuleType.ATTACK_TARGET);
    /**
     * Owner's last-hurt-mob timestamp already acted on, so an old attack is not answered again.
     */
    private int lastOwnerAttackTime = 0;

    public OwnerHurtTargetSensor() {
        // This predicate accepts every target, so only the checks in doTick filter.
        super(((target, entity) -> true));
    }

    @Override
    public List<MemoryModuleType<?>> memoriesUsed() {
        return MEMORIES;
    }

    @Override
    public SensorType<? extends ExtendedSensor<?>> type() {
        // Reuses the library's HURT_BY sensor type, like OwnerHurtByTargetSensor.
        return SBLSensors.HURT_BY.get();
    }

    @Override
    protected void doTick(ServerLevel level, E entity) {
        LivingEntity owner = entity.getOwner();
        // With no owner nothing happens, and the last handled timestamp is kept.
        if (owner == null) {
            return;
        }
        LivingEntity attacked = owner.getLastHurtMob();
        int attackTime = owner.getLastHurtMobTimestamp();
        // The timestamp is stored only when a target is set. A rejected attack is checked again on
        // later ticks. The wolf never targets itself or a mob in another level.
        if (attacked != null && attackTime != this.lastOwnerAttackTime && attacked != entity && attacked.isAlive()
                && attacked.level() == entity.level() && predicate().test(attacked, entity)) {
            this.lastOwnerAttackTime = attackTime;
            // This replaces any current attack target.
            BrainUtils.setMemory(entity, MemoryModuleType.ATTACK_TARGET, attacked);
        }
    }
}
