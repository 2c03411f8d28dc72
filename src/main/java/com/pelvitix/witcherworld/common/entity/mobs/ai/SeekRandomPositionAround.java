/*
 * On start, it tries up to TRIES random points in a box around a centre: the restriction centre
 * when the mob has one, else its own block. It takes the first point where that block and the one
 * above are both empty and stores it as the WALK_TARGET, leaving movement to the brain's walking
 * behaviours. If every try fails, no target is set.
 */
package com.pelvitix.witcherworld.common.entity.mobs.ai;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.phys.Vec3;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Picks a random open position within xz blocks sideways and y blocks up or down of the entity's
 * home (its restriction centre when it has one, else where it stands) and walks or flies there.
 */
public class SeekRandomPositionAround<E extends PathfinderMob> extends ExtendedBehaviour<E> {
    /**
     * The behaviour cannot start while a walk target already exists, so it never replaces one.
     */
    private static final List<Pair<MemoryModuleType<?>, MemoryStatus>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(MemoryModuleType.WALK_TARGET, MemoryStatus.VALUE_ABSENT));
    private static final int TRIES = 10;

    protected double radiusXZ = 10;
    protected double radiusY = 7;
    protected float speedModifier = 1.0F;

    public SeekRandomPositionAround<E> setRadius(double xz, double y) {
        this.radiusXZ = xz;
        this.radiusY = y;
        return this;
    }

    public SeekRandomPositionAround<E> speedModifier(float speedModifier) {
        this.speedModifier = speedModifier;
        return this;
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected void start(E entity) {
        BlockPos centre = entity.hasRestriction() ? entity.getRestrictCenter() : entity.blockPosition();
        for (int i = 0; i < TRIES; i++) {
            // Each axis is uniform in [-radius, radius): with radiusXZ 10 and centre x 100, x
            // falls between 90 and 110.
            double x = centre.getX() + (entity.getRandom().nextDouble() * 2 - 1) * this.radiusXZ;
            double y = centre.getY() + (entity.getRandom().nextDouble() * 2 - 1) * this.radiusY;
            double z = centre.getZ() + (entity.getRandom().nextDouble() * 2 - 1) * this.radiusXZ;
            BlockPos pos = BlockPos.containing(x, y, z);
            // Only air at the point and above it is checked; nothing requires solid ground below,
            // so a point in mid-air can be chosen.
            if (entity.level().isEmptyBlock(pos) && entity.level().isEmptyBlock(pos.above())) {
                // Aims at the bottom centre of the block and counts as reached within 1 block.
                BrainUtils.setMemory(entity, MemoryModuleType.WALK_TARGET, new WalkTarget(Vec3.atBottomCenterOf(pos), this.speedModifier, 1));
                return;
            }
        }
    }
}
