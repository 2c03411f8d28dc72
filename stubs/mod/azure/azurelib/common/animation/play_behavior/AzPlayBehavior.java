// Stand-in for AzureLib 3.x mod.azure.azurelib.common.animation.play_behavior.AzPlayBehavior: only what WitcherWorld uses.
package mod.azure.azurelib.common.animation.play_behavior;

public record AzPlayBehavior(String name) {
}
