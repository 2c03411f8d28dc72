/*
 * Runs every 20 ticks, reading the visible-entities memory filled by the vanilla
 * NEAREST_LIVING_ENTITIES sensor and querying the level's POI manager. Each result overwrites its
 * memory, so an enemy that leaves range or a tavern that disappears is forgotten on the next scan,
 * and the flee behaviour, MEET and GET_DRUNK see the change.
 */
package com.pelvitix.witcherworld.common.entity.mobs.npc.goals;

import com.pelvitix.witcherworld.common.entity.mobs.npc.VillagerNpcEntity;
import com.pelvitix.witcherworld.core.registry.POIRegistry;
import com.google.common.collect.ImmutableSet;

import java.util.Optional;
import java.util.Set;

import net.minecraft.core.GlobalPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.monster.Enemy;

/**
 * The villager NPC's own memories: NEAREST_HOSTILE, the closest visible enemy within
 * HOSTILE_RANGE blocks, and MEETING_POINT, the closest tavern within TAVERN_RANGE blocks.
 */
public class VillagerNpcSpecificSensor extends Sensor<VillagerNpcEntity> {
    private static final int SCAN_RATE = 20;
    private static final double HOSTILE_RANGE = 8.0D;
    private static final int TAVERN_RANGE = 48;

    public VillagerNpcSpecificSensor() {
        super(SCAN_RATE);
    }

    @Override
    public Set<MemoryModuleType<?>> requires() {
        return ImmutableSet.of(MemoryModuleType.NEAREST_VISIBLE_LIVING_ENTITIES, MemoryModuleType.NEAREST_HOSTILE, MemoryModuleType.MEETING_POINT);
    }

    @Override
    protected void doTick(ServerLevel level, VillagerNpcEntity entity) {
        Brain<?> brain = entity.getBrain();
        // Distance is compared squared: 8 x 8 = 64, so an enemy 7.9 blocks away (62.4) counts and
        // one 8.1 away (65.6) does not.
        Optional<LivingEntity> hostile = brain.getMemory(MemoryModuleType.NEAREST_VISIBLE_LIVING_ENTITIES)
                .flatMap(visible -> visible.findClosest(other -> other instanceof Enemy && other.distanceToSqr(entity) <= HOSTILE_RANGE * HOSTILE_RANGE));
        brain.setMemory(MemoryModuleType.NEAREST_HOSTILE, hostile);

        // Any occupancy is accepted, so a tavern with no free tickets is still chosen; the
        // position is tagged with the current dimension.
        Optional<GlobalPos> tavern = level.getPoiManager()
                .findClosest(holder -> holder.value() == POIRegistry.TABERN.get(), entity.blockPosition(), TAVERN_RANGE, PoiManager.Occupancy.ANY)
                .map(pos -> GlobalPos.of(level.dimension(), pos));
        // An empty result erases MEETING_POINT.
        brain.setMemory(MemoryModuleType.MEETING_POINT, tavern);
    }
}
