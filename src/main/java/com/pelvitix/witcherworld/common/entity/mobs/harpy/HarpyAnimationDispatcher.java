/*
 * Holds four prebuilt AzCommands and sends one to a harpy on request. Fly, idle and Aard target
 * the bodyPredicate controller, and attack targets attackPredicate; these are the two controller
 * names HarpyEntityAnimator registers. Fly and idle loop, the Aard clip holds its last frame, and
 * the attack plays once.
 */
package com.pelvitix.witcherworld.common.entity.mobs.harpy;

import mod.azure.azurelib.common.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.common.animation.play_behavior.AzPlayBehaviors;

public class HarpyAnimationDispatcher {
	private static final AzCommand IDLE_COMMAND = AzCommand.create("bodyPredicate", "fly_idle", AzPlayBehaviors.LOOP);
	private static final AzCommand FLY_COMMAND = AzCommand.create("bodyPredicate", "fly", AzPlayBehaviors.LOOP);
	private static final AzCommand ON_AARD_COMMAND = AzCommand.create("bodyPredicate", "on_aard", AzPlayBehaviors.HOLD_ON_LAST_FRAME);
	private static final AzCommand ATTACK_COMMAND = AzCommand.create("attackPredicate", "fly_attack", AzPlayBehaviors.PLAY_ONCE);

	public void idle(HarpyEntity entity) {
		IDLE_COMMAND.sendForEntity(entity);
	}
	public void onAard(HarpyEntity entity) {
		ON_AARD_COMMAND.sendForEntity(entity);
	}
	public void fly(HarpyEntity entity) {
		FLY_COMMAND.sendForEntity(entity);
	}
	public void attack(HarpyEntity entity) {
		ATTACK_COMMAND.sendForEntity(entity);
	}
}
