// Stand-in for AzureLib 3.x mod.azure.azurelib.common.render.entity.AzEntityRenderer: only what WitcherWorld uses.
package mod.azure.azurelib.common.render.entity;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * No render override here, so no model is drawn, unlike AzureLib.
 */
public abstract class AzEntityRenderer<T extends Entity> extends EntityRenderer<T> {
    private final AzEntityRendererConfig<T> config;
    private final AzEntityRendererPipeline<T> rendererPipeline;

    protected AzEntityRenderer(AzEntityRendererConfig<T> config, EntityRendererProvider.Context context) {
        super(context);
        this.config = config;
        this.rendererPipeline = createPipeline(config);
    }

    public AzEntityRendererPipeline<T> createPipeline(AzEntityRendererConfig<T> config) {
        return new AzEntityRendererPipeline<>(config, this);
    }

    public AzEntityRendererConfig<T> config() {
        return config;
    }

    public AzEntityRendererPipeline<T> rendererPipeline() {
        return rendererPipeline;
    }

    @Override
    public ResourceLocation getTextureLocation(T entity) {
        return config.textureLocation(entity);
    }
}
