// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.api.core.sensor.custom.UnreachableTargetSensor: only what WitcherWorld uses.
package net.tslat.smartbrainlib.api.core.sensor.custom;

import java.util.List;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.LivingEntity;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

/**
 * Senses nothing and gives a null type(), unlike SmartBrainLib's registered sensor.
 */
public class UnreachableTargetSensor<E extends LivingEntity> extends ExtendedSensor<E> {
    @Override
    public List<MemoryModuleType<?>> memoriesUsed() {
        return List.of();
    }

    @Override
    public SensorType<? extends ExtendedSensor<?>> type() {
        return null;
    }
}
