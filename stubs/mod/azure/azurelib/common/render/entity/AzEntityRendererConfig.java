// Stand-in for AzureLib 3.x mod.azure.azurelib.common.render.entity.AzEntityRendererConfig: only what WitcherWorld uses.
package mod.azure.azurelib.common.render.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Supplier;
import mod.azure.azurelib.common.animation.AzAnimator;
import mod.azure.azurelib.common.render.AzRendererConfig;
import mod.azure.azurelib.common.render.AzRendererPipelineContext;
import mod.azure.azurelib.common.render.layer.AzRenderLayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class AzEntityRendererConfig<T extends Entity> extends AzRendererConfig<T> {
    /**
     * The kept builder is never read in this stub, so its layers, render type, alpha, scale, death
     * rotation and prerender entry change nothing, while in AzureLib these settings shape how the
     * entity is drawn.
     */
    private final Builder<T> settings;

    protected AzEntityRendererConfig(Builder<T> builder) {
        super(builder.modelLocation, builder.textureLocation);
        this.settings = builder;
    }

    public static <T extends Entity> Builder<T> builder(ResourceLocation modelLocation, ResourceLocation textureLocation) {
        return new Builder<>(e -> modelLocation, e -> textureLocation);
    }

    public static <T extends Entity> Builder<T> builder(Function<T, ResourceLocation> modelLocation, Function<T, ResourceLocation> textureLocation) {
        return new Builder<>(modelLocation, textureLocation);
    }
    /** The animatable type is fixed by the animator provider (or the location functions) given to it. */
    @SuppressWarnings("unchecked")
    public static class Builder<T extends Entity> {
        private Function<T, ResourceLocation> modelLocation;
        private Function<T, ResourceLocation> textureLocation;
        private Supplier<? extends AzAnimator<UUID, T>> animatorProvider;
        private final List<AzRenderLayer<UUID, T>> renderLayers = new ArrayList<>();
        private Function<T, RenderType> renderType;
        private Function<T, Float> alpha = e -> 1.0f;
        private Function<T, Float> scale = e -> 1.0f;
        private float deathMaxRotation = 90.0f;
        private Function<AzRendererPipelineContext<UUID, T>, AzRendererPipelineContext<UUID, T>> prerenderEntry = c -> c;

        protected Builder(Function<T, ResourceLocation> modelLocation, Function<T, ResourceLocation> textureLocation) {
            this.modelLocation = modelLocation;
            this.textureLocation = textureLocation;
        }

        public <R extends Entity> Builder<R> setAnimatorProvider(Supplier<? extends AzAnimator<UUID, R>> animatorProvider) {
            Builder<R> self = (Builder<R>) (Builder<?>) this;
            self.animatorProvider = animatorProvider;
            return self;
        }

        public Builder<T> addRenderLayer(AzRenderLayer<UUID, T> layer) {
            renderLayers.add(layer);
            return this;
        }

        public Builder<T> setRenderType(RenderType renderType) {
            this.renderType = e -> renderType;
            return this;
        }

        public Builder<T> setRenderType(Function<T, RenderType> renderType) {
            this.renderType = renderType;
            return this;
        }

        public Builder<T> setAlpha(Function<T, Float> alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder<T> setScale(float scale) {
            this.scale = e -> scale;
            return this;
        }

        public Builder<T> setScale(Function<T, Float> scale) {
            this.scale = scale;
            return this;
        }

        public Builder<T> setDeathMaxRotation(float deathMaxRotation) {
            this.deathMaxRotation = deathMaxRotation;
            return this;
        }

        public Builder<T> setPrerenderEntry(Function<AzRendererPipelineContext<UUID, T>, AzRendererPipelineContext<UUID, T>> entry) {
            this.prerenderEntry = entry;
            return this;
        }

        public AzEntityRendererConfig<T> build() {
            return new AzEntityRendererConfig<>(this);
        }
    }
}
