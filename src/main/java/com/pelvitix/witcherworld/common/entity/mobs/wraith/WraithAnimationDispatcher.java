/*
 * Sends the wraith's animations to the "base_controller" animation controller as prebuilt
 * commands: idle and walk loop, the two attacks play once, and death holds on its last frame.
 * Every method except death does nothing while the entity's synced state is 4, the dying state, so
 * no later command can replace the death animation.
 */
package com.pelvitix.witcherworld.common.entity.mobs.wraith;

import mod.azure.azurelib.common.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.common.animation.play_behavior.AzPlayBehaviors;

public class WraithAnimationDispatcher {
    /**
     * All commands are built once in the static initializer and shared by every dispatcher
     * instance; the controller name must match the one the animator registers.
     */
    private static final AzCommand IDLE_COMMAND;
    private static final AzCommand WALK_COMMAND;
    private static final AzCommand DEATH_COMMAND;
    private static final AzCommand ATTACK_COMMAND;
    private static final AzCommand TRIPLE_ATTACK_COMMAND;
    private final WraithEntity wraith;

    public WraithAnimationDispatcher(WraithEntity animatable) {
        this.wraith = animatable;
    }

    /**
     * The entity's client tick calls idle or walk every tick it is not dying, and the guard here
     * repeats that check.
     */
    public void idle(WraithEntity wraith) {
        if (wraith.getState() != 4) {
            IDLE_COMMAND.sendForEntity(wraith);
        }

    }

    public void walk(WraithEntity wraith) {
        if (wraith.getState() != 4) {
            WALK_COMMAND.sendForEntity(wraith);
        }

    }

    public void attack(WraithEntity wraith) {
        if (wraith.getState() != 4) {
            ATTACK_COMMAND.sendForEntity(wraith);
        }

    }

    /**
     * Only the triple-attack behaviour's tick hook calls this, once per tick while that attack
     * runs.
     */
    public void tripeAttack(WraithEntity wraith) {
        if (wraith.getState() != 4) {
            TRIPLE_ATTACK_COMMAND.sendForEntity(wraith);
        }

    }

    /**
     * Sent without a state check, because the entity calls it on each client tick only while the
     * state is 4.
     */
    public void death(WraithEntity wraith) {
        DEATH_COMMAND.sendForEntity(wraith);
    }

    static {
        IDLE_COMMAND = AzCommand.create("base_controller", "idle", AzPlayBehaviors.LOOP);
        WALK_COMMAND = AzCommand.create("base_controller", "walk", AzPlayBehaviors.LOOP);
        DEATH_COMMAND = AzCommand.create("base_controller", "death", AzPlayBehaviors.HOLD_ON_LAST_FRAME);
        ATTACK_COMMAND = AzCommand.create("base_controller", "attack", AzPlayBehaviors.PLAY_ONCE);
        TRIPLE_ATTACK_COMMAND = AzCommand.create("base_controller", "triple_attack", AzPlayBehaviors.PLAY_ONCE);
    }
}
