/*
 * Keeps a BlockPos memory pointing at the nearest free POI of one type, searching 48 blocks around
 * an AbstractHuman every 40 ticks. The no-argument constructor fills NEAREST_BED with HOME POIs.
 * Unlike the job sensor, it searches and overwrites on every scan, so the stored position follows
 * the entity.
 */
package com.pelvitix.witcherworld.common.entity.mobs.humans.ai;

import com.pelvitix.witcherworld.common.entity.mobs.humans.AbstractHuman;
import com.pelvitix.witcherworld.core.registry.SensorsRegistry;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.PredicateSensor;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Remembers the closest POI of the given type that still has a free ticket, within RANGE blocks,
 * in the given BlockPos memory; the memory is cleared when there is none. Defaults to the nearest
 * bed.
 */
public class NearestPoiSensor<E extends AbstractHuman> extends PredicateSensor<BlockPos, E> {
    private static final int RANGE = 48;
    /**
     * The memory written by doTick and reported by memoriesUsed; it varies per instance.
     */
    private final MemoryModuleType<BlockPos> memory;
    /**
     * The registry key that a POI holder must match to count.
     */
    private final ResourceKey<PoiType> poiType;

    public NearestPoiSensor() {
        this(MemoryModuleType.NEAREST_BED, PoiTypes.HOME);
    }

    public NearestPoiSensor(MemoryModuleType<BlockPos> memory, ResourceKey<PoiType> poiType) {
        super((pos, entity) -> true);
        this.memory = memory;
        this.poiType = poiType;
        // Every instance scans every 40 ticks, whatever memory or POI type it uses.
        setScanRate(entity -> 40);
    }

    @Override
    public List<MemoryModuleType<?>> memoriesUsed() {
        return List.of(this.memory);
    }

    @Override
    public SensorType<? extends ExtendedSensor<?>> type() {
        // All instances report the same sensor type, whichever memory they fill.
        return SensorsRegistry.POI_SENSOR.get();
    }

    @Override
    protected void doTick(ServerLevel level, E entity) {
        // Nothing found clears the memory, so a POI that became full or fell outside 48 blocks is
        // not left behind as a stale position.
        level.getPoiManager().findClosest(holder -> holder.is(this.poiType), pos -> predicate().test(pos, entity),
                        entity.blockPosition(), RANGE, PoiManager.Occupancy.HAS_SPACE)
                .ifPresentOrElse(pos -> BrainUtils.setMemory(entity, this.memory, pos), () -> BrainUtils.clearMemory(entity, this.memory));
    }
}
