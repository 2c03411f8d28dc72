// Stand-in for AzureLib 3.x mod.azure.azurelib.common.animation.AzAnimatorConfig: only what WitcherWorld uses.
package mod.azure.azurelib.common.animation;

public class AzAnimatorConfig {
    public static AzAnimatorConfig defaultConfig() {
        return new AzAnimatorConfig();
    }
}
