// Stand-in for AzureLib 3.x mod.azure.azurelib.common.render.AzRendererPipelineContext: only what WitcherWorld uses.
package mod.azure.azurelib.common.render;

import com.mojang.blaze3d.vertex.PoseStack;

public class AzRendererPipelineContext<K, T> {
    private final AzRendererPipeline<K, T> rendererPipeline;
    /**
     * Nothing in this stub sets animatable or poseStack, so both getters give null, unlike
     * AzureLib, which fills them for each render.
     */
    private T animatable;
    private PoseStack poseStack;

    public AzRendererPipelineContext(AzRendererPipeline<K, T> rendererPipeline) {
        this.rendererPipeline = rendererPipeline;
    }

    public AzRendererPipeline<K, T> rendererPipeline() {
        return rendererPipeline;
    }

    public T animatable() {
        return animatable;
    }

    public PoseStack poseStack() {
        return poseStack;
    }
}
