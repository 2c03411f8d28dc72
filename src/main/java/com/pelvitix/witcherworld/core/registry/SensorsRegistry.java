/*
 * Registers five sensor types under the witcherworld namespace. Each supplier wraps a constructor
 * reference, so every SensorType creates a fresh sensor instance per use instead of sharing one.
 * The holders resolve only once SENSORS has been registered with the event bus.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.common.entity.mobs.humans.ai.NearestJobSensor;
import com.pelvitix.witcherworld.common.entity.mobs.humans.ai.NearestPoiSensor;
import com.pelvitix.witcherworld.common.entity.mobs.kikimore.ai.KikimoreEggSensor;
import com.pelvitix.witcherworld.common.entity.mobs.npc.SecondaryPoiNpcSensor;
import com.pelvitix.witcherworld.common.entity.mobs.npc.goals.VillagerNpcSpecificSensor;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class SensorsRegistry {
    public static final DeferredRegister<SensorType<?>> SENSORS = DeferredRegister.create(Registries.SENSOR_TYPE, "witcherworld");

    /**
     * The wildcard type arguments leave the sensed entity type open, so the same sensor type can
     * serve more than one mob type.
     */
    public static final DeferredHolder<SensorType<?>, SensorType<KikimoreEggSensor<?>>> KIKIMORE_EGG_SENSOR = SENSORS.register("kikimore_egg_sensor", () -> new SensorType<>(KikimoreEggSensor::new));
    public static final DeferredHolder<SensorType<?>, SensorType<SecondaryPoiNpcSensor>> SECONDARY_POI_SENSOR = SENSORS.register("secondary_poi_sensor", () -> new SensorType<>(SecondaryPoiNpcSensor::new));
    /**
     * The registry id is the literal "ncp_sensor", so any lookup by name must use that exact
     * string.
     */
    public static final DeferredHolder<SensorType<?>, SensorType<VillagerNpcSpecificSensor>> NPC_SPECIFIC_SENSOR = SENSORS.register("ncp_sensor", () -> new SensorType<>(VillagerNpcSpecificSensor::new));
    public static final DeferredHolder<SensorType<?>, SensorType<NearestPoiSensor<?>>> POI_SENSOR = SENSORS.register("poi_sensor", () -> new SensorType<>(NearestPoiSensor::new));
    public static final DeferredHolder<SensorType<?>, SensorType<NearestJobSensor<?>>> JOB_SENSOR = SENSORS.register("job_sensor", () -> new SensorType<>(NearestJobSensor::new));
}
