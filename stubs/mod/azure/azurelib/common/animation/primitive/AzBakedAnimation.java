// Stand-in for AzureLib 3.x mod.azure.azurelib.common.animation.primitive.AzBakedAnimation: only what WitcherWorld uses.
package mod.azure.azurelib.common.animation.primitive;

public record AzBakedAnimation(String name, double length) {
}
