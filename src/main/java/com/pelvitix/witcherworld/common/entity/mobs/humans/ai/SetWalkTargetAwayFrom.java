/*
 * Makes a PathfinderMob flee from the entity stored in a memory. The start check needs that entity
 * to exist and be closer than desiredDistance. Unless hasTarget is set, it also needs no walk
 * target to be present. start then asks DefaultRandomPos for a spot away from the source up to ten
 * times and stores the first result as WALK_TARGET.
 */
package com.pelvitix.witcherworld.common.entity.mobs.humans.ai;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Runs away from the entity held in a memory while it is closer than desiredDistance blocks, by
 * walking to a random spot up to 16 blocks away from it. Without hasTarget an existing walk
 * target is left alone.
 */
public class SetWalkTargetAwayFrom<E extends PathfinderMob> extends ExtendedBehaviour<E> {
    /**
     * Each try can come back null, so this bounds how many attempts are made before this run gives
     * up.
     */
    private static final int TRIES = 10;
    private final MemoryModuleType<? extends Entity> memory;
    private final float speedModifier;
    private final int desiredDistance;
    /**
     * When true, the behaviour may replace a walk target that is already set.
     */
    private final boolean hasTarget;

    /**
     * The constructor is protected, so instances are made through the entity factory.
     */
    protected SetWalkTargetAwayFrom(MemoryModuleType<? extends Entity> memory, float speedModifier, int desiredDistance, boolean hasTarget) {
        this.memory = memory;
        this.speedModifier = speedModifier;
        this.desiredDistance = desiredDistance;
        this.hasTarget = hasTarget;
    }

    public static <E extends PathfinderMob> SetWalkTargetAwayFrom<E> entity(MemoryModuleType<? extends Entity> memory, float speedModifier, int desiredDistance, boolean hasTarget) {
        return new SetWalkTargetAwayFrom<>(memory, speedModifier, desiredDistance, hasTarget);
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        // Only the source memory is required here. WALK_TARGET is checked in
        // checkExtraStartConditions because hasTarget decides whether it matters.
        return List.of(Pair.of(this.memory, MemoryStatus.VALUE_PRESENT));
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
        if (!this.hasTarget && BrainUtils.hasMemory(entity, MemoryModuleType.WALK_TARGET)) {
            return false;
        }
        Entity from = BrainUtils.getMemory(entity, this.memory);
        // closerThan is strict. With desiredDistance 5, a source exactly 5 blocks away does not
        // trigger fleeing, while one at 4.9 does.
        return from != null && entity.position().closerThan(from.position(), this.desiredDistance) && super.checkExtraStartConditions(level, entity);
    }

    @Override
    protected void start(E entity) {
        // The memory is read again rather than cached from the start check; the null check covers
        // it being cleared in between.
        Entity from = BrainUtils.getMemory(entity, this.memory);
        if (from == null) {
            return;
        }
        for (int i = 0; i < TRIES; i++) {
            // This asks for a spot up to 16 blocks away horizontally and 7 vertically, on the side
            // away from the source. It may return null, which is why there are retries.
            Vec3 away = DefaultRandomPos.getPosAway(entity, 16, 7, from.position());
            if (away != null) {
                // If all ten tries return null, no target is set and the entity does not move this
                // run.
                BrainUtils.setMemory(entity, MemoryModuleType.WALK_TARGET, new WalkTarget(away, this.speedModifier, 0));
                return;
            }
        }
    }
}
