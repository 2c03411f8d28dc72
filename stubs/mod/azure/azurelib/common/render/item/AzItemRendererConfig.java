// Stand-in for AzureLib 3.x mod.azure.azurelib.common.render.item.AzItemRendererConfig: only what WitcherWorld uses.
package mod.azure.azurelib.common.render.item;

import java.util.function.Function;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import mod.azure.azurelib.common.render.AzRendererConfig;

public class AzItemRendererConfig extends AzRendererConfig<ItemStack> {
    private final boolean useNewOffset;

    protected AzItemRendererConfig(Builder builder) {
        super(builder.modelLocation, builder.textureLocation);
        this.useNewOffset = builder.useNewOffset;
    }

    public static Builder builder(ResourceLocation modelLocation, ResourceLocation textureLocation) {
        return new Builder(s -> modelLocation, s -> textureLocation);
    }

    public static Builder builder(Function<ItemStack, ResourceLocation> modelLocation, Function<ItemStack, ResourceLocation> textureLocation) {
        return new Builder(modelLocation, textureLocation);
    }

    public boolean useNewOffset() {
        return useNewOffset;
    }

    public static class Builder {
        private final Function<ItemStack, ResourceLocation> modelLocation;
        private final Function<ItemStack, ResourceLocation> textureLocation;
        private boolean useNewOffset = true;

        protected Builder(Function<ItemStack, ResourceLocation> modelLocation, Function<ItemStack, ResourceLocation> textureLocation) {
            this.modelLocation = modelLocation;
            this.textureLocation = textureLocation;
        }

        public Builder useNewOffset(boolean useNewOffset) {
            this.useNewOffset = useNewOffset;
            return this;
        }

        public AzItemRendererConfig build() {
            return new AzItemRendererConfig(this);
        }
    }
}
