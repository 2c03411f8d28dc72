// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.sensing.Sensor: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

import java.util.Set;

// A sensor fills memories when the brain ticks it; the stand-in's brain does not tick sensors.
public abstract class Sensor<E extends LivingEntity> {
    /**
     * scanRate is dropped here, while the game's sensor scans once every that many ticks.
     */
    public Sensor(int scanRate) {
    }

    public Sensor() {
        this(20);
    }

    public Set<MemoryModuleType<?>> requires() {
        return Set.of();
    }

    protected void doTick(ServerLevel level, E entity) {
    }
}
