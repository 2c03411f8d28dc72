// Stand-in for AzureLib 3.x mod.azure.azurelib.common.animation.primitive.AzQueuedAnimation: only what WitcherWorld uses.
package mod.azure.azurelib.common.animation.primitive;

import mod.azure.azurelib.common.animation.play_behavior.AzPlayBehavior;

public record AzQueuedAnimation(AzBakedAnimation animation, AzPlayBehavior playBehavior) {
}
