/*
 * Runs an aracha's melee approach as repeating cycles: circle the target for a random number of
 * ticks, then close in and strike. start() rolls the cycle's length, direction and starting angle.
 * tick() advances pursuitTime and chooses the phase. getBlockNearTarget() turns the elapsed share
 * of the cycle into a point on a circle around the target. Both strikes call start(), which resets
 * the shared pursuit state so the next cycle begins orbiting again.
 */
package com.pelvitix.witcherworld.common.entity.mobs.aracha;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class ArachaMeleeAttack extends Goal {

    private final ArachaEntity aracha;
    private int pursuitTime = 0;
    private int maxPursuitTime = 0;
    private BlockPos pursuitPos = null;
    private boolean clockwise = false;
    private int startingOrbit = 0;

    public ArachaMeleeAttack(ArachaEntity aracha) {
        // Claims movement and looking, so other goals needing those flags are held off while this
        // one runs.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
        this.aracha = aracha;
    }

    @Override
    public boolean canUse() {
       // Starts whenever the selector allows; tick() does nothing while there is no living target.
       return true;
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = aracha.getTarget();
        return target != null;
    }

    @Override
    public void start() {
        this.pursuitPos = null;
        this.pursuitTime = 0;
        // Cycle length is 60 to 104 ticks, and startingOrbit is 0 to 359 degrees.
        this.maxPursuitTime = 60 + this.aracha.getRandom().nextInt(45);
        this.clockwise = this.aracha.getRandom().nextBoolean();
        this.startingOrbit = this.aracha.getRandom().nextInt(360);
    }

    public void stop() {
    }

    public void tick() {
        LivingEntity target = this.aracha.getTarget();
        boolean flag = false;
        if (target != null && target.isAlive()) {
            // Orbit phase. pursuitTime only grows here and stops at maxPursuitTime, so once it is
            // reached the attack branch repeats every tick until start() resets it.
            if (this.pursuitTime < this.maxPursuitTime) {
                ++this.pursuitTime;
                this.pursuitPos = this.getBlockNearTarget(target);
                // Speed bonus grows as the aracha gets close, 0.2 per block under 4: at distance 1
                // the speed is 1.0 + 0.6 = 1.6, and at 4 or more it stays 1.0.
                float extraSpeed = 0.2f * Math.max(4.0F - this.aracha.distanceTo(target), 0.0F);
                if (this.pursuitPos != null) {
                    this.aracha.getNavigation().moveTo((double) this.pursuitPos.getX(), (double) this.pursuitPos.getY(), (double) this.pursuitPos.getZ(), 1.0F + extraSpeed);
                } else {
                    // No standable orbit point was found, so it heads straight for the target
                    // instead.
                    this.aracha.getNavigation().moveTo(target, 1.0F + extraSpeed);
                }
            } else if (this.pursuitTime == this.maxPursuitTime) {
                this.aracha.lookAt(target, 180.0F, 10.0F);
                // Charges at speed 1.5 until within 2 blocks; only then is flag set, which allows
                // the direct hit below.
                if (this.aracha.distanceTo(target) > 2.0F) {
                    this.aracha.getNavigation().moveTo(target, 1.5);
                } else {
                    flag = true;
                }
            } else {
                this.aracha.getNavigation().moveTo(target, 1.5);
            }

            // Reach is both hitbox widths plus 0.7; this hit applies only in the final phase once
            // flag is set.
            if (flag && this.aracha.distanceTo(target) <= this.aracha.getBbWidth() + target.getBbWidth() + 0.7F && this.aracha.hasLineOfSight(target)) {
                // The direct hit skips doHurtTarget and deals the attack damage attribute as a mob
                // attack, then the cycle restarts.
                this.aracha.dispatcher.attack(aracha);
                target.hurt(this.aracha.damageSources().mobAttack(aracha), (float)this.aracha.getAttributeValue(Attributes.ATTACK_DAMAGE));
                this.start();
            }


            // Strike in the attack phase while still farther than 2 blocks but already within
            // reach. The animation plays only if doHurtTarget reports a hit, but the cycle resets
            // either way.
            if (!flag && this.aracha.distanceTo(target) <= this.aracha.getBbWidth() + target.getBbWidth() + 0.7F && this.aracha.hasLineOfSight(target) && this.pursuitTime == this.maxPursuitTime) {
                if (this.aracha.doHurtTarget(target)) {
                    this.aracha.dispatcher.attack(aracha);
                }
                this.start();
            }
        }
    }

    // Picks a standable position on a circle around the target, moving along the orbit as pursuit time passes.
    public BlockPos getBlockNearTarget(LivingEntity target) {
        float extraX, extraZ;
        // Radius is rerolled on every call: 9 to 17 blocks plus the target's width.
        float radius = this.aracha.getRandom().nextInt(9) + 9 + target.getBbWidth();
        // The elapsed share of the cycle sweeps one full turn: a start of 90 with 30 of 60 ticks
        // gone gives 90 + 180 = 270 degrees.
        int orbit = (int) (startingOrbit + (float) this.pursuitTime/this.maxPursuitTime * 360);
        // Converts degrees to radians; clockwise negates the angle.
        float angle = 0.017453292F * (clockwise ? -orbit : orbit);
        extraX = radius * Mth.sin((float) (Math.PI + angle));
        extraZ = radius * Mth.cos(angle);
        BlockPos circlePos = BlockPos.containing(target.getX() + (double) extraX, target.getEyeY(), target.getZ() + (double) extraZ);
        // Climbs from the target's eye height out of any non-air block, capped at the build limit.
        // The next loop then drops down until the block beneath can be stood on, stopping at y =
        // 1.
        while (!this.aracha.level().getBlockState(circlePos).isAir() && circlePos.getY() < this.aracha.level().getMaxBuildHeight()) {
            circlePos = circlePos.above();
        }

        while(!this.aracha.level().getBlockState(circlePos.below()).entityCanStandOn(this.aracha.level(), circlePos.below(), this.aracha) && circlePos.getY() > 1) {
            circlePos = circlePos.below();
        }

        // Returns null when the aracha rates the spot at -1 or lower, which makes tick() path to
        // the target directly.
        if (this.aracha.getWalkTargetValue(circlePos) > -1.0F) {
            return circlePos;
        } else {
            return null;
        }
    }

}
