// Stand-in for AzureLib 3.x mod.azure.azurelib.common.render.AzRendererConfig: only what WitcherWorld uses.
package mod.azure.azurelib.common.render;

import java.util.function.Function;
import net.minecraft.resources.ResourceLocation;

public class AzRendererConfig<T> {
    private final Function<T, ResourceLocation> modelLocation;
    private final Function<T, ResourceLocation> textureLocation;

    protected AzRendererConfig(Function<T, ResourceLocation> modelLocation, Function<T, ResourceLocation> textureLocation) {
        this.modelLocation = modelLocation;
        this.textureLocation = textureLocation;
    }

    public ResourceLocation textureLocation(T animatable) {
        return textureLocation.apply(animatable);
    }
}
