/*
 * Land melee goal for the drowned: while it has a target and is not swimming, it runs to points on
 * a circle around the target, one per tick, moving along the circle as the pursuit goes on. It
 * then closes in straight and strikes. A strike within reach calls start() again, which draws a
 * new pursuit length, direction and starting angle, so the circling begins anew. It shares the
 * drowned's navigation, random source, attacking state and animation dispatcher.
 */
package com.pelvitix.witcherworld.common.entity.mobs.drowned;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class DrownedMeleeAttack extends Goal {
    private final DrownedEntity drowned;

    /**
     * Counts pursuit ticks up to maxPursuitTime and then stays equal to it, which keeps tick() in
     * the close-in phase until start() resets it.
     */
    private int pursuitTime = 0;
    /**
     * Drawn in start() as 30 plus nextInt(15), so a pursuit lasts 30 to 44 ticks.
     */
    private int maxPursuitTime = 0;
    private BlockPos pursuitPos = null;
    /**
     * When true the orbit angle is negated, so the drowned circles the other way.
     */
    private boolean clockwise = false;
    /**
     * Starting angle in degrees, 0 to 359, drawn in start().
     */
    private int startingOrbit = 0;
    public DrownedMeleeAttack(DrownedEntity drowned) {
        // MOVE and LOOK let the goal selector keep other goals with these flags from running at
        // the same time.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
        this.drowned = drowned;
    }
    @Override
    public boolean canUse() {
        // Start and continue share one test: a target exists and the drowned is not swimming,
        // which hands water fights to DrownedSwimAttack.
        return this.canContinueToUse();
    }
    @Override
    public boolean canContinueToUse() {
        LivingEntity target = this.drowned.getTarget();
        if (drowned.isSwimming()){
            return false;
        }
        return target != null;
    }
    @Override
    public void start() {
        this.pursuitPos = null;
        this.pursuitTime = 0;
        this.maxPursuitTime = 30+drowned.getRandom().nextInt(15);
        this.clockwise = drowned.getRandom().nextBoolean();
        this.startingOrbit = drowned.getRandom().nextInt(360);

    }
    @Override
    public void stop() {
    }
    public void tick() {
        LivingEntity target = this.drowned.getTarget();
        boolean flag = false;
        if (target != null && target.isAlive()) {
            if (this.pursuitTime < this.maxPursuitTime) {
                this.pursuitTime++;
                this.pursuitPos = getBlockNearTarget(target);
                // Speeds up inside 4 blocks: at distance 1 the bonus is 0.2 * 3 = 0.6, so the
                // speed modifier is 1.6; at 4 blocks or more it stays 1.
                float extraSpeed = .2F*Math.max(4-drowned.distanceTo(target),0);
                // With no standable orbit spot the drowned paths straight at the target.
                if (this.pursuitPos != null)
                    this.drowned.getNavigation().moveTo(this.pursuitPos.getX(), this.pursuitPos.getY(), this.pursuitPos.getZ(),1+extraSpeed);
                else
                    this.drowned.getNavigation().moveTo(target,1+extraSpeed);
            } else if (this.pursuitTime == this.maxPursuitTime){
                // Close-in phase: it faces the target and runs at 1.5 until it is within 2 blocks.
                this.drowned.lookAt(target,180.0F, 10.0F);
                if (this.drowned.distanceTo(target) > 2) {
                    drowned.getNavigation().moveTo(target, 1.5D);
                } else
                {
                    flag = true;
                }
            } else {
                drowned.getNavigation().moveTo(target, 1.5D);
            }
            // Reach is the sum of both widths plus 0.3; for two 0.6-wide mobs that is 1.5 blocks.
            // The hit lands in any phase once in reach with line of sight, using the attack damage
            // attribute.
            if (this.drowned.distanceTo(target) <= this.drowned.getBbWidth() + target.getBbWidth() + 0.3F && drowned.hasLineOfSight(target)) {
                this.drowned.setAttackingState(5);
                target.hurt(this.drowned.damageSources().mobAttack(drowned), (float)this.drowned.getAttributeValue(Attributes.ATTACK_DAMAGE));
                this.drowned.dispatcher.attack(drowned);
                // Resetting after each hit restarts the circling with fresh random values.
                this.start();
            }
            if (!flag && this.drowned.distanceTo(target) <= this.drowned.getBbWidth() + target.getBbWidth() + 0.3F && this.drowned.hasLineOfSight(target) && this.pursuitTime == this.maxPursuitTime) {
                if (drowned.doHurtTarget(target)) {
                    this.drowned.setAttackingState(5);
                    this.drowned.dispatcher.attack(drowned);
                }
                this.start();
            }
        }
    }
    /**
     * Returns a block on the orbit circle where the drowned can stand, or null when the drowned's
     * walk-target value there is -1 or lower.
     */
    public BlockPos getBlockNearTarget(LivingEntity target) {

        // nextInt(7) gives 0 to 6, so for a 0.6-wide target the radius is 3.6 to 9.6 blocks and
        // changes every call.
        float radius = drowned.getRandom().nextInt(7)+3+target.getBbWidth();

        // circle around the target, advancing along the orbit as the pursuit goes on
        int orbit = (int) (this.startingOrbit + (float) this.pursuitTime / this.maxPursuitTime * 360);
        // 0.017453292 is pi/180 and turns degrees into radians. With startingOrbit 90 and pursuit
        // 15 of 30 ticks, orbit is 90 + 180 = 270 degrees.
        float angle = (0.017453292F * (clockwise ? -orbit : orbit));

        // sin(pi + a) equals -sin(a), so the offset is (-r sin a, r cos a); at angle 0 the point
        // lies r blocks along +Z from the target.
        double extraX = radius * Mth.sin((float) (Math.PI + angle));
        double extraZ = radius * Mth.cos(angle);

        // The search starts at the target's eye height so the next loops can move it up or down.
        BlockPos circlePos = BlockPos.containing(target.getX() + extraX, target.getEyeY(), target.getZ() + extraZ);
        // Climbs out of solid blocks until it reaches air or the world's build limit.
        while (!drowned.level().getBlockState(circlePos).isAir() && circlePos.getY() < drowned.level().getMaxBuildHeight()) {
            circlePos = circlePos.above();
        }
        // Then drops until the block below can hold the drowned, stopping at y 1.
        while (!drowned.level().getBlockState(circlePos.below()).entityCanStandOn(drowned.level(), circlePos.below(), drowned) && circlePos.getY() > 1) {
            circlePos = circlePos.below();
        }

        return drowned.getWalkTargetValue(circlePos) > -1F ? circlePos : null;
    }
}
