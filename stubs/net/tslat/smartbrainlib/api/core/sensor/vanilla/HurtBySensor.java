// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.api.core.sensor.vanilla.HurtBySensor: only what WitcherWorld uses.
package net.tslat.smartbrainlib.api.core.sensor.vanilla;

import java.util.List;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.tslat.smartbrainlib.api.core.sensor.PredicateSensor;
import net.tslat.smartbrainlib.registry.SBLSensors;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

/**
 * Never fills HURT_BY or HURT_BY_ENTITY, because no tick logic runs here, unlike SmartBrainLib.
 */
public class HurtBySensor<E extends LivingEntity> extends PredicateSensor<DamageSource, E> {
    @Override
    public List<MemoryModuleType<?>> memoriesUsed() {
        return List.of(MemoryModuleType.HURT_BY, MemoryModuleType.HURT_BY_ENTITY);
    }

    @Override
    public SensorType<? extends ExtendedSensor<?>> type() {
        return SBLSensors.HURT_BY.get();
    }
}
