// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.sensing.SensorType: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.sensing;

import java.util.function.Supplier;

public class SensorType<U extends Sensor<?>> {
    private final Supplier<U> factory;

    public SensorType(Supplier<U> factory) {
        this.factory = factory;
    }

    public U create() {
        return factory.get();
    }
}
