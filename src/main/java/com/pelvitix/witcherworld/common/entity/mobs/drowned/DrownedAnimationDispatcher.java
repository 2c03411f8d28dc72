/*
 * Holds one prebuilt AzureLib command per drowner animation and sends the matching one for a given
 * entity. Each command fixes the controller it targets (body, legs or attack), the animation name
 * and whether it loops, so callers only choose the method.
 */
package com.pelvitix.witcherworld.common.entity.mobs.drowned;

import mod.azure.azurelib.common.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.common.animation.play_behavior.AzPlayBehaviors;

public class DrownedAnimationDispatcher {
    private static final AzCommand IDLE_COMMAND = AzCommand.create("bodyPredicate", "idle", AzPlayBehaviors.LOOP);
    private static final AzCommand IDLE_WATER_COMMAND = AzCommand.create("bodyPredicate", "idle_in_water", AzPlayBehaviors.LOOP);
    private static final AzCommand WALK_COMMAND = AzCommand.create("legsPredicate", "walk", AzPlayBehaviors.LOOP);
    private static final AzCommand SWIM_COMMAND = AzCommand.create("legsPredicate", "swim", AzPlayBehaviors.LOOP);
    /**
     * The attack commands play once instead of looping, and the in-water version uses a different
     * animation on the same attack controller.
     */
    private static final AzCommand ATTACK_COMMAND = AzCommand.create("attackPredicate", "attack", AzPlayBehaviors.PLAY_ONCE);
    private static final AzCommand ATTACK_WATER_COMMAND = AzCommand.create("attackPredicate", "2_attacks", AzPlayBehaviors.PLAY_ONCE);
    public DrownedAnimationDispatcher() {
    }

    public void idle(DrownedEntity entity) {
        IDLE_COMMAND.sendForEntity(entity);
    }

    public void idleWater(DrownedEntity entity) {
        IDLE_WATER_COMMAND.sendForEntity(entity);
    }

    public void walk(DrownedEntity entity) {
        WALK_COMMAND.sendForEntity(entity);
    }

    public void swim(DrownedEntity entity) {
        SWIM_COMMAND.sendForEntity(entity);
    }

    public void attack(DrownedEntity entity) {
        ATTACK_COMMAND.sendForEntity(entity);
    }

    public void attackWater(DrownedEntity entity) {
        ATTACK_WATER_COMMAND.sendForEntity(entity);
    }
}
