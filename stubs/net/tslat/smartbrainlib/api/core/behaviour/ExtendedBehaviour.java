// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour: only what WitcherWorld uses.
package net.tslat.smartbrainlib.api.core.behaviour;

import com.mojang.datafixers.util.Pair;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

/** Keeps the callbacks and timings it is given; the game's brain would run it, the stand-in does not. */
public abstract class ExtendedBehaviour<E extends LivingEntity> extends Behavior<E> {
    protected Predicate<E> startCondition = entity -> true;
    protected Predicate<E> stopCondition = entity -> false;
    protected Consumer<E> taskStartCallback = entity -> {};
    protected Consumer<E> taskStopCallback = entity -> {};
    protected Function<E, Integer> runtimeProvider = entity -> 60;
    protected Function<E, Integer> cooldownProvider = entity -> 0;

    public ExtendedBehaviour() {
        super(new HashMap<>());
    }

    /** Takes a predicate on E or a subtype (SetPlayerLookTarget<WitcherWolf> is given a Predicate<WitcherWolf>). */
    @SuppressWarnings("unchecked")
    public ExtendedBehaviour<E> startCondition(Predicate<? extends E> predicate) {
        this.startCondition = (Predicate<E>) predicate;
        return this;
    }

    public ExtendedBehaviour<E> stopIf(Predicate<E> predicate) {
        this.stopCondition = predicate;
        return this;
    }

    public ExtendedBehaviour<E> whenStarting(Consumer<E> callback) {
        this.taskStartCallback = callback;
        return this;
    }

    public ExtendedBehaviour<E> whenStopping(Consumer<E> callback) {
        this.taskStopCallback = callback;
        return this;
    }

    public ExtendedBehaviour<E> runFor(Function<E, Integer> timingProvider) {
        this.runtimeProvider = timingProvider;
        return this;
    }

    public ExtendedBehaviour<E> cooldownFor(Function<E, Integer> timingProvider) {
        this.cooldownProvider = timingProvider;
        return this;
    }

    public ExtendedBehaviour<E> noTimeout() {
        return runFor(entity -> Integer.MAX_VALUE);
    }

    protected abstract List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements();

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
        return startCondition.test(entity);
    }

    /**
     * SmartBrainLib runs the whenStarting callback here, but this stub only calls start(entity).
     */
    @Override
    protected void start(ServerLevel level, E entity, long gameTime) {
        start(entity);
    }

    protected void start(E entity) {
    }

    @Override
    protected void tick(ServerLevel level, E entity, long gameTime) {
        tick(entity);
    }

    protected void tick(E entity) {
    }

    /**
     * SmartBrainLib runs the whenStopping callback and starts the cooldown here, but this stub
     * does neither.
     */
    @Override
    protected void stop(ServerLevel level, E entity, long gameTime) {
        stop(entity);
    }

    protected void stop(E entity) {
    }

    /**
     * This stub never tests the stopIf predicate, which SmartBrainLib checks while the task runs.
     */
    @Override
    protected boolean canStillUse(ServerLevel level, E entity, long gameTime) {
        return shouldKeepRunning(entity);
    }

    protected boolean shouldKeepRunning(E entity) {
        return false;
    }

    /**
     * SmartBrainLib ends a task when its runFor time is up, but this stub never times out.
     */
    @Override
    protected boolean timedOut(long gameTime) {
        return false;
    }
}
