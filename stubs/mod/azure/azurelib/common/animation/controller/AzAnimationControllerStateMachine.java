// Stand-in for AzureLib 3.x mod.azure.azurelib.common.animation.controller.AzAnimationControllerStateMachine: only what WitcherWorld uses.
package mod.azure.azurelib.common.animation.controller;

public class AzAnimationControllerStateMachine {
    private boolean stopped;

    public void stop() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }
}
