/*
 * Scans a box of blocks around the mob every 40 ticks for kikimore egg blocks. It stores their
 * positions as a list of GlobalPos in the SECONDARY_JOB_SITE memory, or clears that memory when it
 * finds none. The setRadius overloads replace the scan size, and each tick reads whatever radius
 * is current.
 */
package com.pelvitix.witcherworld.common.entity.mobs.kikimore.ai;

import com.pelvitix.witcherworld.core.registry.BlockRegistry;
import com.pelvitix.witcherworld.core.registry.SensorsRegistry;
import com.google.common.collect.ImmutableSet;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.object.SquareRadius;
import net.tslat.smartbrainlib.util.BrainUtils;

public class KikimoreEggSensor<E extends PathfinderMob> extends ExtendedSensor<E> {
    /**
     * The only memory this sensor writes; the egg-grabbing behaviour needs it to be present before
     * it can start.
     */
    private static final List<MemoryModuleType<?>> MEMORIES = ObjectArrayList.of(MemoryModuleType.SECONDARY_JOB_SITE);
    /**
     * These are full widths, not half-widths: doTick scans half of each value on either side of
     * the mob.
     */
    protected SquareRadius radius = new SquareRadius(8, 4);


    public KikimoreEggSensor() {
        // The scan runs every 40 ticks, whatever the entity.
        setScanRate(entity -> 40);
    }
    public KikimoreEggSensor<E> setRadius(int radius) {
        return setRadius(radius, radius);
    }

    public KikimoreEggSensor<E> setRadius(double xz, double y) {
        this.radius = new SquareRadius(xz, y);

        return this;
    }
    @Override
    public List<MemoryModuleType<?>> memoriesUsed() {
        return MEMORIES;
    }
    @Override
    public SensorType<? extends ExtendedSensor<?>> type() {
        return SensorsRegistry.KIKIMORE_EGG_SENSOR.get();
    }
    @Override
    protected void doTick(ServerLevel level, E entity) {
        ResourceKey<Level> dimension = level.dimension();
        BlockPos pos = entity.blockPosition();
        ImmutableSet<Block> testPoiBlocks = ImmutableSet.of(BlockRegistry.KIKIMORE_EGG.get());
        List<GlobalPos> poiPositions = new ObjectArrayList<>();

        if (testPoiBlocks.isEmpty()) {
            return;
        }

        // Each value is cast to int and then halved, so with the default 8 and 4 the box spans x
        // and z from -4 to +4 and y from -2 to +2 around the mob, which is 9 by 5 by 9 blocks. An
        // odd width such as 5 halves down to 2.
        for (BlockPos testPos : BlockPos.betweenClosed(
                pos.getX() - (int)radius.xzRadius()/2,
                pos.getY() - (int)radius.yRadius()/2,
                pos.getZ() - (int)radius.xzRadius()/2,
                pos.getX() + (int)radius.xzRadius()/2,
                pos.getY() + (int)radius.yRadius()/2,
                pos.getZ() + (int)radius.xzRadius()/2)) {
            if (testPoiBlocks.contains(level.getBlockState(testPos).getBlock())) {
                // betweenClosed reuses one mutable position, so each hit is copied with immutable
                // before it is kept.
                poiPositions.add(GlobalPos.of(dimension, testPos.immutable()));
            }
        }

        // Clearing the memory after an empty scan ends the grab behaviour, which keeps running
        // only while this memory exists.
        if (poiPositions.isEmpty()) {
            BrainUtils.clearMemory(entity, MemoryModuleType.SECONDARY_JOB_SITE);
        } else {
            BrainUtils.setMemory(entity, MemoryModuleType.SECONDARY_JOB_SITE, poiPositions);
        }
    }
}
