/*
 * Every 40 ticks scans a block box around the NPC for the blocks its profession lists as secondary
 * POI and stores every match as a global position, or erases the memory when there is nothing to
 * store.
 */
package com.pelvitix.witcherworld.common.entity.mobs.npc;

import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.level.block.Block;

/**
 * Remembers, as SECONDARY_JOB_SITE, the blocks around the NPC that its profession uses besides
 * its workstation (a farmer's composter, say): up to 4 blocks sideways and 2 up or down.
 */
public class SecondaryPoiNpcSensor extends Sensor<VillagerNpcEntity> {
    private static final int SCAN_RATE = 40;
    private static final int RANGE_XZ = 4;
    private static final int RANGE_Y = 2;

    public SecondaryPoiNpcSensor() {
        super(SCAN_RATE);
    }

    @Override
    public Set<MemoryModuleType<?>> requires() {
        return ImmutableSet.of(MemoryModuleType.SECONDARY_JOB_SITE);
    }

    @Override
    protected void doTick(ServerLevel level, VillagerNpcEntity entity) {
        Brain<?> brain = entity.getBrain();
        ImmutableSet<Block> blocks = entity.getVillagerData().getProfession().secondaryPoi();
        // With no secondary blocks for the profession the scan is skipped and any old list is
        // cleared.
        if (blocks.isEmpty()) {
            brain.eraseMemory(MemoryModuleType.SECONDARY_JOB_SITE);
            return;
        }
        BlockPos origin = entity.blockPosition();
        List<GlobalPos> found = new ArrayList<>();
        // The closed box is 9 by 5 by 9, so 405 blocks are read per scan.
        for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-RANGE_XZ, -RANGE_Y, -RANGE_XZ), origin.offset(RANGE_XZ, RANGE_Y, RANGE_XZ))) {
            if (blocks.contains(level.getBlockState(pos).getBlock())) {
                // betweenClosed reuses one mutable position, so each hit is copied with
                // immutable() before it is kept.
                found.add(GlobalPos.of(level.dimension(), pos.immutable()));
            }
        }
        // Erasing instead of storing an empty list leaves the memory absent when nothing is near.
        if (found.isEmpty()) {
            brain.eraseMemory(MemoryModuleType.SECONDARY_JOB_SITE);
        } else {
            brain.setMemory(MemoryModuleType.SECONDARY_JOB_SITE, found);
        }
    }
}
