// Stand-in for AzureLib 3.x mod.azure.azurelib.common.render.block.AzBlockEntityRendererConfig: only what WitcherWorld uses.
package mod.azure.azurelib.common.render.block;

import java.util.function.Function;
import java.util.function.Supplier;
import mod.azure.azurelib.common.animation.AzAnimator;
import mod.azure.azurelib.common.render.AzRendererConfig;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;

public class AzBlockEntityRendererConfig<T extends BlockEntity> extends AzRendererConfig<T> {
    private final Supplier<? extends AzAnimator<BlockPos, T>> animatorProvider;

    protected AzBlockEntityRendererConfig(Builder<T> builder) {
        super(builder.modelLocation, builder.textureLocation);
        this.animatorProvider = builder.animatorProvider;
    }

    public static <T extends BlockEntity> Builder<T> builder(ResourceLocation modelLocation, ResourceLocation textureLocation) {
        return new Builder<>(e -> modelLocation, e -> textureLocation);
    }

    public static <T extends BlockEntity> Builder<T> builder(Function<T, ResourceLocation> modelLocation, Function<T, ResourceLocation> textureLocation) {
        return new Builder<>(modelLocation, textureLocation);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends BlockEntity> {
        private final Function<T, ResourceLocation> modelLocation;
        private final Function<T, ResourceLocation> textureLocation;
        private Supplier<? extends AzAnimator<BlockPos, T>> animatorProvider;

        protected Builder(Function<T, ResourceLocation> modelLocation, Function<T, ResourceLocation> textureLocation) {
            this.modelLocation = modelLocation;
            this.textureLocation = textureLocation;
        }

        public <R extends BlockEntity> Builder<R> setAnimatorProvider(Supplier<? extends AzAnimator<BlockPos, R>> animatorProvider) {
            Builder<R> self = (Builder<R>) (Builder<?>) this;
            self.animatorProvider = animatorProvider;
            return self;
        }

        public AzBlockEntityRendererConfig<T> build() {
            return new AzBlockEntityRendererConfig<>(this);
        }
    }
}
