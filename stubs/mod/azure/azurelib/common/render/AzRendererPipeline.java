// Stand-in for AzureLib 3.x mod.azure.azurelib.common.render.AzRendererPipeline: only what WitcherWorld uses.
package mod.azure.azurelib.common.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import mod.azure.azurelib.common.model.AzBakedModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

public abstract class AzRendererPipeline<K, T> {
    private final AzRendererConfig<T> config;

    protected AzRendererPipeline(AzRendererConfig<T> config) {
        this.config = config;
    }

    public AzRendererConfig<T> config() {
        return config;
    }

    /**
     * Draws nothing in this stub, unlike AzureLib, which renders the baked model here.
     */
    public void render(PoseStack poseStack, AzBakedModel model, T animatable, MultiBufferSource bufferSource, RenderType renderType,
                       VertexConsumer buffer, float yaw, float partialTick, int packedLight) {
    }

    public void preRender(AzRendererPipelineContext<K, T> context, boolean isReRender) {
    }
}
