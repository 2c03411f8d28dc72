/*
 * Water melee goal for the drowned. It reuses the vanilla melee goal but may start or keep running
 * only while the drowned is swimming, the reverse of DrownedMeleeAttack. Its attack step plays the
 * water attack animation and sets the victim's motion after a hit.
 */
package com.pelvitix.witcherworld.common.entity.mobs.drowned;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

public class DrownedSwimAttack extends MeleeAttackGoal {
    private final DrownedEntity drowned;

    public DrownedSwimAttack(DrownedEntity entity, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        super(entity, speedModifier, followingTargetEvenIfNotSeen);
        this.drowned = entity;
    }
    @Override
    public void start() {
        super.start();
    }
    @Override
    public boolean canUse() {
        // Swimming is checked before the vanilla target tests, so on land this goal never starts.
        if (drowned.isSwimming())
            return super.canUse();
        else
            return false;
    }
    @Override
    public boolean canContinueToUse() {
        if (drowned.isSwimming())
            return super.canContinueToUse();
        else
            return false;
    }
    /**
     * Overrides the vanilla attack step. The cooldown is reset before the swing, so a strike can
     * follow only after the goal's attack interval.
     */
    protected void checkAndPerformAttack(LivingEntity target) {
        if (this.canPerformAttack(target)) {
            if (this.getTicksUntilNextAttack() <= 0) {
                this.resetAttackCooldown();
                this.mob.swing(InteractionHand.MAIN_HAND);
                drowned.dispatcher.attackWater(drowned);
                // The motion is set only when the hit succeeds, and it also zeroes the target's
                // horizontal speed.
                if (this.mob.doHurtTarget(target)){
                    // drag the victim downwards
                    target.setDeltaMovement(0,-0.85,0);
                }
            }
        }

    }
}
