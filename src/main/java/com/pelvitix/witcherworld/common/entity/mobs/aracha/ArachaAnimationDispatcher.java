package com.pelvitix.witcherworld.common.entity.mobs.aracha;

import mod.azure.azurelib.common.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.common.animation.play_behavior.AzPlayBehaviors;

public class ArachaAnimationDispatcher {
    /**
     * The controller names used here must match those registered in ArachaEntityAnimator, or the
     * command has no controller to drive; idle, walk and attack each use their own controller so
     * they can run at once.
     */
    private static final AzCommand IDLE_COMMAND = AzCommand.create("bodyPredicate", "idle", AzPlayBehaviors.LOOP);
    private static final AzCommand WALK_COMMAND = AzCommand.create("legsPredicate", "walk", AzPlayBehaviors.LOOP);
    /**
     * Plays once rather than looping, so each call gives a single swing.
     */
    private static final AzCommand ATTACK_COMMAND = AzCommand.create("attackPredicate", "melee", AzPlayBehaviors.PLAY_ONCE);

    /**
     * Dispatches an idle animation for the specified ArachaEntity.
     *
     * @param entity The ArachaEntity for which the idle animation should be dispatched.
     */
    public void idle(ArachaEntity entity) {
        IDLE_COMMAND.sendForEntity(entity);
    }

    /**
     * Dispatches a walking animation for the specified ArachaEntity.
     *
     * @param entity The ArachaEntity for which the walking animation should be dispatched.
     */
    public void walk(ArachaEntity entity) {
        WALK_COMMAND.sendForEntity(entity);
    }

    /**
     * Dispatches an attack animation for the specified ArachaEntity.
     *
     * @param entity The ArachaEntity for which the attack animation should be dispatched.
     */
    public void attack(ArachaEntity entity) {
        ATTACK_COMMAND.sendForEntity(entity);
    }
}
