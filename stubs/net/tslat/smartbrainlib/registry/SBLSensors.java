// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.registry.SBLSensors: only what WitcherWorld uses.
package net.tslat.smartbrainlib.registry;

import java.util.function.Supplier;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.HurtBySensor;

/**
 * HURT_BY here is never registered, unlike SmartBrainLib's.
 */
public final class SBLSensors {
    private static final SensorType<HurtBySensor<?>> HURT_BY_TYPE = new SensorType<>(HurtBySensor::new);

    public static final Supplier<SensorType<HurtBySensor<?>>> HURT_BY = () -> HURT_BY_TYPE;

    private SBLSensors() {}
}
