/*
 * Starts AzureLib animations on a banshee entity. Each public method sends one prebuilt command,
 * which names a controller, an animation and a play behaviour. Idle and walk loop on separate body
 * and legs controllers, so they can play together.
 */
package com.pelvitix.witcherworld.common.entity.mobs.banshee;

import mod.azure.azurelib.common.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.common.animation.play_behavior.AzPlayBehaviors;

public class BansheeAnimationDispatcher {

    // idle
    private static final AzCommand IDLE_COMMAND = AzCommand.create("bodyPredicate", "idel", AzPlayBehaviors.LOOP);
    // walk
    private static final AzCommand WALK_COMMAND = AzCommand.create("legsPredicate", "move", AzPlayBehaviors.LOOP);
    //attack
    private static final AzCommand ATTACK_COMMAND = AzCommand.create("attackPredicate", "attack", AzPlayBehaviors.PLAY_ONCE);

    /**
     * Both attack commands play once on the same "attackPredicate" controller. The entity's attack
     * behaviours call attack or attack_2 when they start.
     */
    private static final AzCommand ATTACK_2_COMMAND = AzCommand.create("attackPredicate", "2_attacks", AzPlayBehaviors.PLAY_ONCE);

    public void idle(BansheeEntity entity) {
        IDLE_COMMAND.sendForEntity(entity);
    }


    public void walk(BansheeEntity entity) {
        WALK_COMMAND.sendForEntity(entity);
    }

    public void attack(BansheeEntity entity) {
        ATTACK_COMMAND.sendForEntity(entity);
    }

    public void attack_2(BansheeEntity entity) {
        ATTACK_2_COMMAND.sendForEntity(entity);
    }
}
