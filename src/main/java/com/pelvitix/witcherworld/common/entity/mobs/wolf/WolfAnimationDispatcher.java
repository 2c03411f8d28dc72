/*
 * Holds three reusable animation commands for the "motion_controller" controller and sends one to
 * a given wolf on each call, so `WolfEntity` can switch its looping idle, walk or run animation
 * with a single method call.
 */
package com.pelvitix.witcherworld.common.entity.mobs.wolf;

import mod.azure.azurelib.common.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.common.animation.play_behavior.AzPlayBehaviors;

public class WolfAnimationDispatcher
{

    
    private static final AzCommand IDLE_COMMAND = AzCommand.create("motion_controller", "idle",
            AzPlayBehaviors.LOOP);
    
    private static final AzCommand WALK_COMMAND = AzCommand.create("motion_controller", "walk",
            AzPlayBehaviors.LOOP);
    
    /**
     * Run has no animation of its own: it plays the same looping "walk" animation as
     * `WALK_COMMAND`, differing only by the extra numeric arguments passed here.
     */
    private static final AzCommand RUN_COMMAND = AzCommand.create("motion_controller", "walk",
            AzPlayBehaviors.LOOP, 0F, 2.0F, 0F, 0F, 0F, false);
    
    public void idle(WolfEntity wolf)
    {
        IDLE_COMMAND.sendForEntity(wolf);
    }
    
    public void walk(WolfEntity wolf)
    {
        WALK_COMMAND.sendForEntity(wolf);
    }

    public void run(WolfEntity wolf)
    {
        RUN_COMMAND.sendForEntity(wolf);
    }
}
