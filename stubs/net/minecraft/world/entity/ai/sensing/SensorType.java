// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.sensing.SensorType: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.sensing;

import java.util.function.Supplier;

import net.minecraft.world.entity.LivingEntity;

public class SensorType<U extends Sensor<?>> {
    /**
     * Each type here makes a sensor that fills no memories; the game's sensors fill the memories
     * they list.
     */
    public static final SensorType<Sensor<LivingEntity>> NEAREST_LIVING_ENTITIES = new SensorType<>(() -> new Sensor<>() {
    });
    public static final SensorType<Sensor<LivingEntity>> NEAREST_PLAYERS = new SensorType<>(() -> new Sensor<>() {
    });
    public static final SensorType<Sensor<LivingEntity>> HURT_BY = new SensorType<>(() -> new Sensor<>() {
    });
    public static final SensorType<Sensor<LivingEntity>> NEAREST_BED = new SensorType<>(() -> new Sensor<>() {
    });

    private final Supplier<U> factory;

    public SensorType(Supplier<U> factory) {
        this.factory = factory;
    }

    public U create() {
        return factory.get();
    }
}
