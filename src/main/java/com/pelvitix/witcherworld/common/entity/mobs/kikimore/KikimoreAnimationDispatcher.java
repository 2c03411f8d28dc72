package com.pelvitix.witcherworld.common.entity.mobs.kikimore;

import com.pelvitix.witcherworld.common.entity.mobs.WitcherMonsterEntity;

import mod.azure.azurelib.common.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.common.animation.play_behavior.AzPlayBehaviors;

/**
 * The controller names must match those registered in KikimoreEntityAnimator. Idle, walk and
 * attack each have their own controller so they can run at once. The methods take any entity
 * because the brain hands its behaviours the owner typed as WitcherMonsterEntity.
 */
public class KikimoreAnimationDispatcher {
    /**
     * Idle and walk loop on the body and legs controllers. Attack plays once on its own
     * controller, so it does not cut off either loop.
     */
    private static final AzCommand IDLE_COMMAND = AzCommand.create("bodyPredicate", "idle", AzPlayBehaviors.LOOP);
    private static final AzCommand WALK_COMMAND = AzCommand.create("legsPredicate", "walk", AzPlayBehaviors.LOOP);
    private static final AzCommand ATTACK_COMMAND = AzCommand.create("attackPredicate", "attack", AzPlayBehaviors.PLAY_ONCE);

    /**
     * Re-sending the command every tick, as AbstractKikimore does, keeps the same loop running.
     */
    public void idle(WitcherMonsterEntity entity) {
        IDLE_COMMAND.sendForEntity(entity);
    }

    public void walk(WitcherMonsterEntity entity) {
        WALK_COMMAND.sendForEntity(entity);
    }

    public void attack(WitcherMonsterEntity entity) {
        ATTACK_COMMAND.sendForEntity(entity);
    }
}
