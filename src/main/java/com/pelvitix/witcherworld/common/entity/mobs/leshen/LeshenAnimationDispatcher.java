/*
 * Plays the monster's animations by sending fixed AzureLib commands, all on one controller named
 * motion_controller. The commands are static and shared by every dispatcher. Idle and walk loop,
 * attack and invoke play once, and teleport, vines and reverse vines hold their last frame until
 * another command arrives.
 */
package com.pelvitix.witcherworld.common.entity.mobs.leshen;

import com.pelvitix.witcherworld.common.entity.mobs.WitcherMonsterEntity;
import mod.azure.azurelib.common.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.common.animation.play_behavior.AzPlayBehaviors;

public class LeshenAnimationDispatcher {

    private static final AzCommand IDLE_COMMAND = AzCommand.create("motion_controller", "idle", AzPlayBehaviors.LOOP);
    private static final AzCommand WALK_COMMAND = AzCommand.create("motion_controller", "walk", AzPlayBehaviors.LOOP);
    private static final AzCommand ATTACK_COMMAND = AzCommand.create("motion_controller", "attack", AzPlayBehaviors.PLAY_ONCE);
    private static final AzCommand TELEPORT_COMMAND = AzCommand.create("motion_controller", "teleport", AzPlayBehaviors.HOLD_ON_LAST_FRAME);
    private static final AzCommand INVOKE_COMMAND = AzCommand.create("motion_controller", "invoke", AzPlayBehaviors.PLAY_ONCE);
    private static final AzCommand VINES_COMMAND = AzCommand.create("motion_controller", "vines", AzPlayBehaviors.HOLD_ON_LAST_FRAME);
    private static final AzCommand REVERSE_VINES_COMMAND = AzCommand.create("motion_controller", "reverse_vines", AzPlayBehaviors.HOLD_ON_LAST_FRAME);

    public void idle(LeshenEntity roots) {
        IDLE_COMMAND.sendForEntity(roots);
    }
    public void walk(LeshenEntity roots) {
        WALK_COMMAND.sendForEntity(roots);
    }

    /**
     * This and the teleport, invoke and vines senders accept any WitcherMonsterEntity, while idle,
     * walk and reverse_vines take only a LeshenEntity.
     */
    public void attack(WitcherMonsterEntity roots) {
        ATTACK_COMMAND.sendForEntity(roots);
    }

    public void tp(WitcherMonsterEntity roots) {
        TELEPORT_COMMAND.sendForEntity(roots);
    }

    public void invoke(WitcherMonsterEntity roots){
        INVOKE_COMMAND.sendForEntity(roots);
    }

    public void vines(WitcherMonsterEntity roots) {
        VINES_COMMAND.sendForEntity(roots);
    }
    public void reverse_vines(LeshenEntity roots){REVERSE_VINES_COMMAND.sendForEntity(roots);
    }

}
