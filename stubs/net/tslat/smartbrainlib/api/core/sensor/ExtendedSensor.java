// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor: only what WitcherWorld uses.
package net.tslat.smartbrainlib.api.core.sensor;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;

/** Keeps its scan rate and callback; the game's brain would tick it, the stand-in does not. */
public abstract class ExtendedSensor<E extends LivingEntity> extends Sensor<E> {
    protected Function<E, Integer> scanRate = entity -> 20;
    protected Consumer<E> scanCallback = entity -> {};

    public ExtendedSensor() {
        super();
    }

    /**
     * Stored but never read here; SmartBrainLib scans at this rate.
     */
    public ExtendedSensor<E> setScanRate(Function<E, Integer> function) {
        this.scanRate = function;
        return this;
    }

    public abstract List<MemoryModuleType<?>> memoriesUsed();

    public abstract SensorType<? extends ExtendedSensor<?>> type();

    protected void doTick(ServerLevel level, E entity) {
    }
}
