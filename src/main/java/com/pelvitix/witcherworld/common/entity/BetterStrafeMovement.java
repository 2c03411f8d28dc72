/*
 * Runs while the brain holds an attack target that is still alive, and each tick picks one of
 * three modes in order. It charges when the countdown has reached zero or the aggressive modifier
 * holds, walks back towards the target when it is beyond maxStrafeDistance, and otherwise circles.
 * Charging and walking go through the WALK_TARGET memory and pathfinding. Circling clears that
 * memory, stops navigation and drives the move control's strafe directly. The countdown, charge
 * flag and circling direction are kept on this instance; start resets them, and stop zeroes the
 * strafe input.
 */
package com.pelvitix.witcherworld.common.entity;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Circles the attack target at a preferred distance, backing off when too close and closing in
 * when too far. While aggressive (the modifier says so, or the aggressive action interval has
 * run out) it walks straight at the target until it is within attack distance.
 */
public class BetterStrafeMovement<E extends PathfinderMob> extends ExtendedBehaviour<E> {
    /**
     * The behaviour only starts while an ATTACK_TARGET memory is present.
     */
    private static final List<Pair<MemoryModuleType<?>, MemoryStatus>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(MemoryModuleType.ATTACK_TARGET, MemoryStatus.VALUE_PRESENT));

    protected float speedMod = 1.0F;
    /**
     * Evaluated on every circling tick, so the speed can follow the entity's current state; the
     * default of 0.5 gives strafe inputs of ±0.25.
     */
    protected Function<E, Float> strafeSpeedMod = entity -> 0.5F;
    /**
     * Forms a band of ±1 block: with 8 the mob backs off below 7, closes in above 9 and only moves
     * sideways in between.
     */
    protected int preferredDistance = 8;
    protected float attackDistance = 1.5F;
    protected int maxStrafeDistance = 15;
    protected Predicate<E> aggressiveModifier = entity -> false;
    /**
     * The default never counts down to zero in practice, so without a custom interval only
     * aggressiveModifier makes the mob charge.
     */
    protected Function<E, Integer> aggressiveActionInterval = entity -> Integer.MAX_VALUE;

    private boolean strafingClockwise = false;
    private int strafeTime = 0;
    private int ticksUntilAggressive = 0;
    private boolean charging = false;

    public BetterStrafeMovement<E> speedMod(float speedMod) {
        this.speedMod = speedMod;
        return this;
    }

    public BetterStrafeMovement<E> strafeSpeedMod(Function<E, Float> strafeSpeedMod) {
        this.strafeSpeedMod = strafeSpeedMod;
        return this;
    }

    public BetterStrafeMovement<E> preferredDistance(int distance) {
        this.preferredDistance = distance;
        return this;
    }

    public BetterStrafeMovement<E> attackDistance(float distance) {
        this.attackDistance = distance;
        return this;
    }

    public BetterStrafeMovement<E> maxStrafeDistance(int distance) {
        this.maxStrafeDistance = distance;
        return this;
    }

    public BetterStrafeMovement<E> aggressiveModifier(Predicate<E> predicate) {
        this.aggressiveModifier = predicate;
        return this;
    }

    public BetterStrafeMovement<E> aggressiveActionInterval(Function<E, Integer> interval) {
        this.aggressiveActionInterval = interval;
        return this;
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected void start(E entity) {
        this.charging = false;
        // The countdown is reloaded on every start, so a fresh target never begins with a charge
        // left over from before.
        this.ticksUntilAggressive = this.aggressiveActionInterval.apply(entity);
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        LivingEntity target = BrainUtils.getTargetOfEntity(entity);
        // The target can still vanish between this check and tick, which is why tick checks for
        // null again.
        return target != null && target.isAlive();
    }

    @Override
    protected void tick(E entity) {
        LivingEntity target = BrainUtils.getTargetOfEntity(entity);
        if (target == null) {
            return;
        }
        double distance = entity.distanceTo(target);
        // The decrement only happens while not charging. With an interval of 60 the charge begins
        // on the 60th tick after start, and an interval of 0 or less charges on the first tick.
        if (!this.charging && --this.ticksUntilAggressive <= 0) {
            this.charging = true;
        }

        if (this.charging || this.aggressiveModifier.test(entity)) {
            // Close in; once within attack distance the charge is over and the interval restarts.
            if (!entity.getMoveControl().hasWanted()) {
                // With no move-to pending, the sideways and forward input left from circling is
                // zeroed so that only the path moves the mob.
                entity.getMoveControl().strafe(0, 0);
            }
            // Reaching attack distance resets the countdown even when the charge came from
            // aggressiveModifier; while the modifier holds, this branch runs every tick.
            if (distance <= this.attackDistance) {
                this.charging = false;
                this.ticksUntilAggressive = this.aggressiveActionInterval.apply(entity);
                BrainUtils.clearMemory(entity, MemoryModuleType.WALK_TARGET);
            } else {
                // A close-enough distance of 0 paths right up to the target.
                BrainUtils.setMemory(entity, MemoryModuleType.WALK_TARGET, new WalkTarget(target, this.speedMod, 0));
            }
        } else if (distance > this.maxStrafeDistance) {
            if (!entity.getMoveControl().hasWanted()) {
                entity.getMoveControl().strafe(0, 0);
            }
            // The path ends within preferredDistance. With the defaults, a target 20 blocks away
            // is approached until about 8 blocks, which drops the mob into the circling band.
            BrainUtils.setMemory(entity, MemoryModuleType.WALK_TARGET, new WalkTarget(target, this.speedMod, this.preferredDistance));
        } else {
            BrainUtils.clearMemory(entity, MemoryModuleType.WALK_TARGET);
            // The path is stopped so that navigation does not fight the strafe input set below.
            entity.getNavigation().stop();
            // Change the circling direction now and then, at most once a second.
            if (++this.strafeTime >= 20) {
                // Every 20 ticks there is a 30% chance to reverse direction.
                if (entity.getRandom().nextFloat() < 0.3F) {
                    this.strafingClockwise = !this.strafingClockwise;
                }
                this.strafeTime = 0;
            }
            float forward = 0;
            // Example with preferredDistance 8: at 5 blocks forward is -0.5 (back off), at 10 it
            // is 0.5, and at 8 it is 0 (sideways only).
            if (distance < this.preferredDistance - 1) {
                forward = -0.5F;
            } else if (distance > this.preferredDistance + 1) {
                forward = 0.5F;
            }
            float speed = this.strafeSpeedMod.apply(entity);
            entity.getMoveControl().strafe(forward * speed, (this.strafingClockwise ? 0.5F : -0.5F) * speed);
        }
        // Runs in every mode, so the mob keeps facing the target while it circles or backs off.
        entity.lookAt(target, 30.0F, 30.0F);
    }

    @Override
    protected void stop(E entity) {
        // Without zeroing, the last strafe input would keep moving the mob after the behaviour
        // ends.
        entity.getMoveControl().strafe(0, 0);
        this.charging = false;
    }
}
