/*
 * Makes a Peasant carry out one work action at its job site. The start check needs at least 300
 * ticks since the last run, a JOB_SITE in the current dimension, and the entity within 1.73 blocks
 * of the site's centre. start records the time, sets LOOK_TARGET to the workstation and plays the
 * work sound.
 */
package com.pelvitix.witcherworld.common.entity.mobs.humans.ai;

import com.pelvitix.witcherworld.common.entity.mobs.humans.Peasant;
import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.core.GlobalPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.behavior.BlockPosTracker;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Standing at its job site, the peasant looks at the workstation and plays its profession's work
 * sound, at most once every WORK_INTERVAL ticks.
 */
public class WorkAtPoi<E extends Peasant> extends ExtendedBehaviour<E> {
    private static final int WORK_INTERVAL = 300;
    /**
     * Measured from the job-site block's centre, and the comparison is strict.
     */
    private static final double WORK_DISTANCE = 1.73D;
    /**
     * This starts at 0, so the first check passes once game time reaches 300.
     */
    private long lastWorkTime;

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return List.of(Pair.of(MemoryModuleType.JOB_SITE, MemoryStatus.VALUE_PRESENT));
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
        // Example: after working at tick 5000, the check is refused until tick 5300.
        if (level.getGameTime() - this.lastWorkTime < WORK_INTERVAL) {
            return false;
        }
        GlobalPos jobSite = BrainUtils.getMemory(entity, MemoryModuleType.JOB_SITE);
        // closerToCenterThan measures to the centre of the block, so standing beside the
        // workstation counts.
        return jobSite != null && jobSite.dimension() == level.dimension()
                && jobSite.pos().closerToCenterThan(entity.position(), WORK_DISTANCE) && super.checkExtraStartConditions(level, entity);
    }

    @Override
    protected void start(E entity) {
        ServerLevel level = (ServerLevel) entity.level();
        // Recorded before anything else so that the next start waits a full WORK_INTERVAL.
        this.lastWorkTime = level.getGameTime();
        GlobalPos jobSite = BrainUtils.getMemory(entity, MemoryModuleType.JOB_SITE);
        // jobSite was confirmed present by the start check just before this runs.
        BrainUtils.setMemory(entity, MemoryModuleType.LOOK_TARGET, new BlockPosTracker(jobSite.pos()));
        entity.playWorkSound();
    }
}
