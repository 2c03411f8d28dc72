/*
 * Every 40 ticks, asks the level's POI manager for the nearest job-site POI that still has space
 * within 48 blocks. A hit is stored as a GlobalPos in the entity's current dimension. The sensor
 * does nothing while JOB_SITE or POTENTIAL_JOB_SITE holds a value, so a found site is not
 * overwritten before it is used.
 */
package com.pelvitix.witcherworld.common.entity.mobs.humans.ai;

import com.pelvitix.witcherworld.core.registry.SensorsRegistry;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.PredicateSensor;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * For an entity with no job site yet, remembers the closest free job-site POI within RANGE blocks
 * as POTENTIAL_JOB_SITE, which GetJob then claims. The predicate filters the candidate positions.
 */
public class NearestJobSensor<E extends LivingEntity> extends PredicateSensor<BlockPos, E> {
    /**
     * This declares the one memory the sensor writes, so the brain registers it.
     */
    private static final List<MemoryModuleType<?>> MEMORIES = ObjectArrayList.of(MemoryModuleType.POTENTIAL_JOB_SITE);
    private static final int RANGE = 48;

    public NearestJobSensor() {
        // The default predicate accepts every position; doTick still passes each candidate through
        // predicate().
        super((pos, entity) -> true);
        // The scan rate is fixed at 40 ticks, whatever the entity.
        setScanRate(entity -> 40);
    }

    @Override
    public List<MemoryModuleType<?>> memoriesUsed() {
        return MEMORIES;
    }

    @Override
    public SensorType<? extends ExtendedSensor<?>> type() {
        return SensorsRegistry.JOB_SENSOR.get();
    }

    @Override
    protected void doTick(ServerLevel level, E entity) {
        if (BrainUtils.hasMemory(entity, MemoryModuleType.JOB_SITE) || BrainUtils.hasMemory(entity, MemoryModuleType.POTENTIAL_JOB_SITE)) {
            return;
        }
        // HAS_SPACE skips sites whose tickets are all taken. If nothing is found, the memory stays
        // empty and the search runs again on the next scan.
        level.getPoiManager().findClosest(VillagerProfession.ALL_ACQUIRABLE_JOBS, pos -> predicate().test(pos, entity),
                        entity.blockPosition(), RANGE, PoiManager.Occupancy.HAS_SPACE)
                .ifPresent(pos -> BrainUtils.setMemory(entity, MemoryModuleType.POTENTIAL_JOB_SITE, GlobalPos.of(level.dimension(), pos)));
    }
}
