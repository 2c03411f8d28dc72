/*
 * Sends the roots' single spawn animation on base_controller, holding its last frame when done.
 */
package com.pelvitix.witcherworld.common.entity.mobs.leshen.roots;

import mod.azure.azurelib.common.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.common.animation.play_behavior.AzPlayBehaviors;

public class LeshenRootsAnimationDispatcher {
    private static final AzCommand SPAWN_COMMAND = AzCommand.create("base_controller", "spawn", AzPlayBehaviors.HOLD_ON_LAST_FRAME);

    public void spawn(LeshenRoots roots) {
        SPAWN_COMMAND.sendForEntity(roots);
    }

}
