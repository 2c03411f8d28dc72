// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.behavior.Behavior: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

import java.util.Map;

// Keeps its entry conditions and durations; the game's brain would drive it, the stand-in does not.
public abstract class Behavior<E extends LivingEntity> implements BehaviorControl<E> {
    protected final Map<MemoryModuleType<?>, MemoryStatus> entryCondition;
    private Status status = Status.STOPPED;
    private final int minDuration;
    private final int maxDuration;

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition) {
        this(entryCondition, 60);
    }

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition, int duration) {
        this(entryCondition, duration, duration);
    }

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition, int minDuration, int maxDuration) {
        this.entryCondition = entryCondition;
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    /**
     * Always false, so start never runs; the game starts it when entry conditions and
     * checkExtraStartConditions hold.
     */
    @Override
    public final boolean tryStart(ServerLevel level, E entity, long gameTime) {
        return false;
    }

    /**
     * Empty here; the game ticks it, stopping on timeout or when canStillUse fails.
     */
    @Override
    public final void tickOrStop(ServerLevel level, E entity, long gameTime) {
    }

    @Override
    public final void doStop(ServerLevel level, E entity, long gameTime) {
        status = Status.STOPPED;
        stop(level, entity, gameTime);
    }

    protected void start(ServerLevel level, E entity, long gameTime) {
    }

    protected void tick(ServerLevel level, E entity, long gameTime) {
    }

    protected void stop(ServerLevel level, E entity, long gameTime) {
    }

    protected boolean canStillUse(ServerLevel level, E entity, long gameTime) {
        return false;
    }

    protected boolean timedOut(long gameTime) {
        return false;
    }

    protected boolean checkExtraStartConditions(ServerLevel level, E owner) {
        return true;
    }

    public enum Status {
        STOPPED, RUNNING
    }
}
