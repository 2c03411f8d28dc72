// Stand-in for AzureLib 3.x mod.azure.azurelib.common.render.item.AzItemRenderer: only what WitcherWorld uses.
package mod.azure.azurelib.common.render.item;

public abstract class AzItemRenderer {
    private final AzItemRendererConfig config;

    protected AzItemRenderer(AzItemRendererConfig config) {
        this.config = config;
    }

    public AzItemRendererConfig config() {
        return config;
    }
}
