/*
 * Reads the NEARBY_ITEMS memory while deciding whether to start, keeps the nearest living item
 * within range that the item test accepts, and turns it into the walk target when started. The
 * chosen item is held in a field from checkExtraStartConditions to start, and stop clears it.
 * setRange and setItemTarget return this so they can be chained.
 */
package com.pelvitix.witcherworld.common.entity.mobs.witcherwolf.ai;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Function;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.item.ItemEntity;
import net.tslat.smartbrainlib.registry.SBLMemoryTypes;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Walks to the closest item remembered by the nearby-items sensor that lies within range and
 * passes the item test.
 */
public class ItemWalkTarget<E extends PathfinderMob> extends ExtendedBehaviour<E> {
    /**
     * Range is computed per entity at each check; the default is 8 blocks.
     */
    protected Function<E, Float> range = entity -> 8.0F;
    protected BiPredicate<E, ItemEntity> itemTarget = (entity, item) -> true;
    protected float speedModifier = 1.0F;
    private ItemEntity item;

    public ItemWalkTarget<E> setRange(Function<E, Float> range) {
        this.range = range;
        return this;
    }

    public ItemWalkTarget<E> setItemTarget(BiPredicate<E, ItemEntity> itemTarget) {
        this.itemTarget = itemTarget;
        return this;
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return List.of(Pair.of(SBLMemoryTypes.NEARBY_ITEMS.get(), MemoryStatus.VALUE_PRESENT));
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
        List<ItemEntity> items = BrainUtils.getMemory(entity, SBLMemoryTypes.NEARBY_ITEMS.get());
        // Without the memory nothing is chosen; the parent's own start conditions must pass too.
        if (items == null || !super.checkExtraStartConditions(level, entity)) {
            return false;
        }
        // Squared so no square root is taken per item: range 8 gives 64.
        double maxDistSqr = this.range.apply(entity) * this.range.apply(entity);
        this.item = null;
        double closest = Double.MAX_VALUE;
        for (ItemEntity candidate : items) {
            double distSqr = entity.distanceToSqr(candidate);
            // Strict < keeps the earlier of two items at equal distance, and dead items are
            // skipped.
            if (candidate.isAlive() && distSqr <= maxDistSqr && distSqr < closest && this.itemTarget.test(entity, candidate)) {
                closest = distSqr;
                this.item = candidate;
            }
        }
        return this.item != null;
    }

    @Override
    protected void start(E entity) {
        // The walk target follows the item entity itself, and 0 means the path must reach it
        // rather than stop short.
        BrainUtils.setMemory(entity, MemoryModuleType.WALK_TARGET, new WalkTarget(this.item, this.speedModifier, 0));
    }

    @Override
    protected void stop(E entity) {
        // Releases the item entity once the behaviour ends.
        this.item = null;
    }
}
