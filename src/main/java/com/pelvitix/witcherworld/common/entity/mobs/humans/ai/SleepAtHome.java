/*
 * Puts the entity to sleep in the bed at its HOME position and keeps it asleep. The start check
 * needs it to be awake and not riding, needs HOME to be in the current dimension, needs the last
 * waking to be at least 100 ticks ago, and needs canStart to pass. It keeps running while the
 * entity sleeps and canContinue holds, and stop gets it out of bed if it is still asleep.
 */
package com.pelvitix.witcherworld.common.entity.mobs.humans.ai;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.function.BiPredicate;

import net.minecraft.core.GlobalPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Lies down in the bed at HOME when canStart allows it, and gets up when canContinue stops
 * holding. A just-woken entity waits MIN_AWAKE_TICKS before it may sleep again.
 */
public class SleepAtHome<E extends LivingEntity> extends ExtendedBehaviour<E> {
    /**
     * Counted in game ticks, which is five seconds at 20 ticks per second.
     */
    private static final long MIN_AWAKE_TICKS = 100L;

    /**
     * Defaults to always true; replaced through the chaining setter of the same name.
     */
    protected BiPredicate<E, GlobalPos> canStart = (entity, home) -> true;
    /**
     * Tested on every running tick in shouldKeepRunning; it defaults to always true.
     */
    protected BiPredicate<E, GlobalPos> canContinue = (entity, home) -> true;

    public SleepAtHome() {
        // With no timeout, sleep lasts until shouldKeepRunning fails rather than for a fixed time.
        noTimeout();
    }

    public SleepAtHome<E> canStart(BiPredicate<E, GlobalPos> predicate) {
        this.canStart = predicate;
        return this;
    }

    public SleepAtHome<E> canContinue(BiPredicate<E, GlobalPos> predicate) {
        this.canContinue = predicate;
        return this;
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        // LAST_WOKEN only has to be registered, not present, so an entity that has never woken
        // passes the cooldown check.
        return List.of(Pair.of(MemoryModuleType.HOME, MemoryStatus.VALUE_PRESENT), Pair.of(MemoryModuleType.LAST_WOKEN, MemoryStatus.REGISTERED));
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
        if (entity.isSleeping() || entity.isPassenger()) {
            return false;
        }
        GlobalPos home = BrainUtils.getMemory(entity, MemoryModuleType.HOME);
        // A bed in another dimension cannot be slept in from here.
        if (home == null || home.dimension() != level.dimension()) {
            return false;
        }
        Long lastWoken = BrainUtils.getMemory(entity, MemoryModuleType.LAST_WOKEN);
        // Example: an entity woken at tick 1000 is refused at tick 1099 (99 < 100) and may sleep
        // again from tick 1100.
        if (lastWoken != null && level.getGameTime() - lastWoken < MIN_AWAKE_TICKS) {
            return false;
        }
        return this.canStart.test(entity, home) && super.checkExtraStartConditions(level, entity);
    }

    @Override
    protected void start(E entity) {
        GlobalPos home = BrainUtils.getMemory(entity, MemoryModuleType.HOME);
        if (home != null) {
            // Puts the entity into the sleeping state at the home block position.
            entity.startSleeping(home.pos());
        }
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        GlobalPos home = BrainUtils.getMemory(entity, MemoryModuleType.HOME);
        // Running ends as soon as the home memory is lost, something else wakes the entity, or
        // canContinue fails.
        return home != null && entity.isSleeping() && this.canContinue.test(entity, home);
    }

    @Override
    protected void stop(E entity) {
        // The guard is needed because the entity may already be awake, for instance after WakeUp
        // has run.
        if (entity.isSleeping()) {
            entity.stopSleeping();
        }
    }
}
