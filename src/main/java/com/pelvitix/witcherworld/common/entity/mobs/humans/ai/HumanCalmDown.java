/*
 * Each start clears stale threat memories, and if HURT_BY and NEAREST_HOSTILE are both empty
 * afterwards, it runs the callback and hands the brain back to the day schedule. The behaviour
 * lists no memory requirements, so when it runs depends on how the brain schedules it. All of the
 * work happens in start.
 */
package com.pelvitix.witcherworld.common.entity.mobs.humans.ai;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

/**
 * Ends a panic: forgets an attacker or hostile that is gone or more than SAFE_DISTANCE blocks
 * away, and once no threat is left runs the calming callback and goes back to the scheduled
 * activity.
 */
public class HumanCalmDown<E extends LivingEntity> extends ExtendedBehaviour<E> {
    /**
     * The limit is compared against distanceToSqr, so it is squared to 36. A threat 6 blocks away
     * is still kept, while one at 6.1 blocks is dropped.
     */
    private static final double SAFE_DISTANCE = 6.0D;

    /**
     * The default is a no-op, so start can always call it. whenCalmingDown replaces it and returns
     * this for chaining.
     */
    protected Consumer<E> calmDownCallback = entity -> {};

    public HumanCalmDown<E> whenCalmingDown(Consumer<E> callback) {
        this.calmDownCallback = callback;
        return this;
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return List.of();
    }

    @Override
    protected void start(E entity) {
        ServerLevel level = (ServerLevel) entity.level();
        Brain<?> brain = entity.getBrain();
        // A missing HURT_BY_ENTITY counts as gone, so HURT_BY is cleared too. An attacker in
        // another level also counts as gone. Example: an attacker 7 blocks away gives 49 > 36, so
        // both memories are erased.
        boolean hurtByGone = brain.getMemory(MemoryModuleType.HURT_BY_ENTITY)
                .map(attacker -> !attacker.isAlive() || attacker.level() != entity.level() || attacker.distanceToSqr(entity) > SAFE_DISTANCE * SAFE_DISTANCE)
                .orElse(true);
        if (hurtByGone) {
            brain.eraseMemory(MemoryModuleType.HURT_BY);
            brain.eraseMemory(MemoryModuleType.HURT_BY_ENTITY);
        }
        // Unlike the attacker check, this one does not compare levels; only death or distance
        // removes the hostile.
        brain.getMemory(MemoryModuleType.NEAREST_HOSTILE).ifPresent(hostile -> {
            if (!hostile.isAlive() || hostile.distanceToSqr(entity) > SAFE_DISTANCE * SAFE_DISTANCE) {
                brain.eraseMemory(MemoryModuleType.NEAREST_HOSTILE);
            }
        });
        // HURT_BY is tested here, not HURT_BY_ENTITY. While an attacker stays within 6 blocks,
        // HURT_BY survives and the calming step is skipped.
        if (!brain.hasMemoryValue(MemoryModuleType.HURT_BY) && !brain.hasMemoryValue(MemoryModuleType.NEAREST_HOSTILE)) {
            this.calmDownCallback.accept(entity);
            // This moves the brain out of the panic activity into whatever the schedule assigns
            // for the current day time.
            brain.updateActivityFromSchedule(level.getDayTime(), level.getGameTime());
        }
    }
}
