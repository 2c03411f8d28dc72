/*
 * Gets a sleeping entity up whenever its brain is in any activity other than REST, which balances
 * SleepAtHome when the schedule moves on.
 */
package com.pelvitix.witcherworld.common.entity.mobs.humans.ai;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.schedule.Activity;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

/**
 * Gets a sleeping entity out of bed once its brain has left the REST activity.
 */
public class WakeUp<E extends LivingEntity> extends ExtendedBehaviour<E> {
    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        // No memories are needed; the start check uses only the sleep state and the active
        // activity.
        return List.of();
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
        // While REST is active this never fires, so sleep during the rest period is left alone.
        return entity.isSleeping() && !entity.getBrain().isActive(Activity.REST) && super.checkExtraStartConditions(level, entity);
    }

    @Override
    protected void start(E entity) {
        entity.stopSleeping();
    }
}
