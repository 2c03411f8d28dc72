package com.pelvitix.witcherworld.common.entity.mobs.foglet;

import mod.azure.azurelib.common.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.common.animation.play_behavior.AzPlayBehaviors;

/**
 * Sends foglet animations on the single "base_controller" registered by FogletEntityAnimator, so
 * a new command replaces the one playing. The foglet is kept from the constructor.
 */
public class FogletAnimationDispatcher {
    /**
     * All four commands use the one "base_controller", so sending any of them replaces the
     * animation that is playing. Idle, walk and walk_left loop until another command is sent.
     */
    private static final AzCommand IDLE_COMMAND = AzCommand.create("base_controller", "idle", AzPlayBehaviors.LOOP);
    private static final AzCommand WALK_COMMAND = AzCommand.create("base_controller", "walk", AzPlayBehaviors.LOOP);
    private static final AzCommand WALK_LEFT_COMMAND = AzCommand.create("base_controller", "walk_left", AzPlayBehaviors.LOOP);
    /**
     * Attack plays a single time instead of looping.
     */
    private static final AzCommand ATTACK_COMMAND = AzCommand.create("base_controller", "attack", AzPlayBehaviors.PLAY_ONCE);
    private final FogletEntity foglet;

    public FogletAnimationDispatcher(FogletEntity foglet) {
        this.foglet = foglet;
    }

    public void idle() {
        IDLE_COMMAND.sendForEntity(foglet);
    }

    public void walk() {
        WALK_COMMAND.sendForEntity(foglet);
    }

    public void walkLeft() {
        WALK_LEFT_COMMAND.sendForEntity(foglet);
    }

    public void attack() {
        ATTACK_COMMAND.sendForEntity(foglet);
    }
}
