/*
 * Holds three ready-made AzureLib commands aimed at "base_controller", the controller
 * RiftEntityAnimator registers. RiftEntity calls these to change its animation. Idle loops, while
 * open and close hold their last frame so the rift stays in that pose. Each method sends its
 * command to the rift passed in.
 */
package com.pelvitix.witcherworld.common.entity.rift;

import mod.azure.azurelib.common.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.common.animation.play_behavior.AzPlayBehaviors;

public class RiftAnimationDispatcher {
    private static final AzCommand IDLE_COMMAND = AzCommand.create("base_controller", "idle", AzPlayBehaviors.LOOP);
    private static final AzCommand OPEN_COMMAND = AzCommand.create("base_controller", "open", AzPlayBehaviors.HOLD_ON_LAST_FRAME);
    private static final AzCommand CLOSE_COMMAND = AzCommand.create("base_controller", "clode", AzPlayBehaviors.HOLD_ON_LAST_FRAME);
    private final RiftEntity rift;

    public RiftAnimationDispatcher(RiftEntity animatable) {
        this.rift = animatable;
    }

    public void idle(RiftEntity rift) {
        IDLE_COMMAND.sendForEntity(rift);
    }

    public void open(RiftEntity rift) {
        OPEN_COMMAND.sendForEntity(rift);
    }

    public void close(RiftEntity rift) {
        CLOSE_COMMAND.sendForEntity(rift);
    }
}
