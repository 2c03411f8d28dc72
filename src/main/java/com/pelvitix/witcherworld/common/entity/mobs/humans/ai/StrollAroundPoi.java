/*
 * Sets a walk target near a remembered POI. The start check needs no walk target and a POI in the
 * current dimension. start then offsets the POI position at random on x and z and stores the
 * result as WALK_TARGET, so a strolling entity picks a new spot each time it arrives.
 */
package com.pelvitix.witcherworld.common.entity.mobs.humans.ai;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Strolls to a random spot within radius blocks (sideways) of the POI in poiPosMemory, which
 * defaults to MEETING_POINT. A radius of 0 walks straight to the POI.
 */
public class StrollAroundPoi<E extends PathfinderMob> extends ExtendedBehaviour<E> {
    /**
     * This can be pointed at any GlobalPos memory through poiType.
     */
    protected MemoryModuleType<GlobalPos> poiPosMemory = MemoryModuleType.MEETING_POINT;
    protected float speedModifier = 1.0F;
    /**
     * Used only for the x and z offsets; the target keeps the POI's y level.
     */
    protected int radius;

    public StrollAroundPoi(int radius) {
        this.radius = radius;
    }

    public StrollAroundPoi<E> poiType(MemoryModuleType<GlobalPos> poiPosMemory) {
        this.poiPosMemory = poiPosMemory;
        return this;
    }

    public StrollAroundPoi<E> speedModifier(float speedModifier) {
        this.speedModifier = speedModifier;
        return this;
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        // Requiring WALK_TARGET to be absent keeps a stroll from cutting across another planned
        // walk.
        return List.of(Pair.of(MemoryModuleType.WALK_TARGET, MemoryStatus.VALUE_ABSENT));
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
        GlobalPos poi = BrainUtils.getMemory(entity, this.poiPosMemory);
        // A POI in another dimension cannot be walked to.
        return poi != null && poi.dimension() == level.dimension() && super.checkExtraStartConditions(level, entity);
    }

    @Override
    protected void start(E entity) {
        GlobalPos poi = BrainUtils.getMemory(entity, this.poiPosMemory);
        if (poi == null) {
            return;
        }
        BlockPos target = poi.pos();
        if (this.radius > 0) {
            // nextInt's upper bound is exclusive, so radius + 1 gives the range -radius to radius.
            // Example: radius 3 picks from -3 to 3 on each axis, a 7x7 square centred on the POI.
            target = target.offset(entity.getRandom().nextInt(-this.radius, this.radius + 1), 0, entity.getRandom().nextInt(-this.radius, this.radius + 1));
        }
        // A close-enough distance of 1 lets the walk finish within one block of the target, even
        // when the target block itself cannot be stood in.
        BrainUtils.setMemory(entity, MemoryModuleType.WALK_TARGET, new WalkTarget(target, this.speedModifier, 1));
    }
}
