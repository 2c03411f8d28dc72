/*
 * Holds three fixed animation commands for the noon wraith, each naming its own controller and
 * animation. Each method sends one command to the given entity. Idle loops on bodyPredicate, walk
 * holds its last frame on legsPredicate, and attack plays once on attackPredicate, so the three
 * can target separate controllers independently.
 */
package com.pelvitix.witcherworld.common.entity.mobs.noonwraith;

import mod.azure.azurelib.common.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.common.animation.play_behavior.AzPlayBehaviors;

public class NoonWraithAnimationDispatcher {
    private static final AzCommand IDLE_COMMAND = AzCommand.create("bodyPredicate", "idel",
            AzPlayBehaviors.LOOP);
    private static final AzCommand WALK_COMMAND = AzCommand.create("legsPredicate", "move",
            AzPlayBehaviors.HOLD_ON_LAST_FRAME);
    private static final AzCommand ATTACK_COMMAND = AzCommand.create("attackPredicate", "att",
            AzPlayBehaviors.PLAY_ONCE);

    public void idle(NoonWraithEntity wraith) {
        IDLE_COMMAND.sendForEntity(wraith);
    }
    public void walk(NoonWraithEntity wraith) {
        WALK_COMMAND.sendForEntity(wraith);
    }
    public void attack(NoonWraithEntity wraith) {
        ATTACK_COMMAND.sendForEntity(wraith);
    }
}
