/*
 * Sensor that, each tick, sets a wolf's attack target to whoever last hurt its owner, read from
 * the owner's last damage source. A wolf without an owner instead drops any attack target that has
 * died or is in another level.
 */
package com.pelvitix.witcherworld.common.entity.mobs.witcherwolf.ai;

import com.pelvitix.witcherworld.common.entity.mobs.witcherwolf.WitcherWolf;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.PredicateSensor;
import net.tslat.smartbrainlib.registry.SBLSensors;
import net.tslat.smartbrainlib.util.BrainUtils;

public class OwnerHurtByTargetSensor<E extends WitcherWolf> extends PredicateSensor<DamageSource, E> {
    private static final List<MemoryModuleType<?>> MEMORIES = ObjectArrayList.of(MemoryModuleType.HURT_BY, MemoryModuleType.HURT_BY_ENTITY);

    public OwnerHurtByTargetSensor() {
        // The predicate accepts every input; doTick below does its own checks.
        super(((damageSource, entity) -> true));
    }

    @Override
    public List<MemoryModuleType<?>> memoriesUsed() {
        return MEMORIES;
    }

    @Override
    public SensorType<? extends ExtendedSensor<?>> type() {
        // Reuses SmartBrainLib's HURT_BY sensor type as this sensor's registry type.
        return SBLSensors.HURT_BY.get();
    }


    @Override
    protected void doTick(ServerLevel level, E entity) {
        Brain<?> brain = entity.getBrain();
        if(entity.getOwner() != null) {
            DamageSource damageSource = entity.getOwner().getLastDamageSource();

            // Uses the direct entity, so an arrow hit, whose direct entity is the arrow, sets no
            // target. The attacker must also be alive and in the wolf's level.
            if (damageSource != null && damageSource.getDirectEntity() instanceof LivingEntity attacker && attacker.isAlive() && attacker.level() == entity.level()) {
                BrainUtils.setMemory(brain, MemoryModuleType.ATTACK_TARGET, attacker);
            }
        } else {
            // Only wolves without an owner get this cleanup; this sensor never clears the target
            // of a wolf that has an owner.
            BrainUtils.withMemory(brain, MemoryModuleType.ATTACK_TARGET, target -> {
                if (!target.isAlive() || target.level() != entity.level() ) {
                    BrainUtils.clearMemory(brain, MemoryModuleType.ATTACK_TARGET);
                }
            });
        }
    }
}
