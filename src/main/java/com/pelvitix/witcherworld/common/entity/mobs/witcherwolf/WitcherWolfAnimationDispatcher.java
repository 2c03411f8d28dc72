/*
 * Maps the wolf's actions to animation commands that all target the single "motion_controller"
 * registered by WitcherWolfEntityAnimator. Each public method sends one prebuilt, shared static
 * command for the given wolf, so the methods compete for that one controller.
 */
package com.pelvitix.witcherworld.common.entity.mobs.witcherwolf;

import mod.azure.azurelib.common.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.common.animation.play_behavior.AzPlayBehaviors;

public class WitcherWolfAnimationDispatcher {
    private static final AzCommand IDLE_COMMAND = AzCommand.create("motion_controller", "idle", AzPlayBehaviors.LOOP);
    private static final AzCommand WALK_COMMAND = AzCommand.create("motion_controller", "walk", AzPlayBehaviors.LOOP);
    private static final AzCommand RUN_COMMAND = AzCommand.create("motion_controller", "run", AzPlayBehaviors.LOOP);
    /**
     * Eat holds on its last frame rather than looping, so the wolf keeps that pose until another
     * command is sent.
     */
    private static final AzCommand EAT_COMMAND = AzCommand.create("motion_controller", "eat", AzPlayBehaviors.HOLD_ON_LAST_FRAME);
    private static final AzCommand SIT_COMMAND = AzCommand.create("motion_controller", "sit", AzPlayBehaviors.PLAY_ONCE);
    private static final AzCommand SIT_IDLE_COMMAND = AzCommand.create("motion_controller", "sit_idle", AzPlayBehaviors.LOOP);

    /**
     * Plays the same "walk" clip as WALK_COMMAND; only the extra numeric arguments differ.
     */
    private static final AzCommand WALK_FAST_COMMAND = AzCommand.create("motion_controller", "walk", AzPlayBehaviors.LOOP, 0.0f,2.05f,0.0f,0.0f,0.0f,false);

    /**
     * Chains the one-shot sit clip into the looping sit_idle clip, so a single send covers both
     * sitting down and staying seated.
     */
    private static final AzCommand SIT = AzCommand.compose(SIT_COMMAND, SIT_IDLE_COMMAND);

    public void idle(WitcherWolf animatable) {
        IDLE_COMMAND.sendForEntity(animatable);
    }

    public void walk(WitcherWolf animatable) {
        WALK_COMMAND.sendForEntity(animatable);
    }
    public void walkFast(WitcherWolf animatable) {
        WALK_FAST_COMMAND.sendForEntity(animatable);
    }

    public void run(WitcherWolf animatable) {
        RUN_COMMAND.sendForEntity(animatable);
    }

    public void sit(WitcherWolf animatable) {
        SIT.sendForEntity(animatable);
    }

    public void eat(WitcherWolf animatable) {
        EAT_COMMAND.sendForEntity(animatable);
    }
}
