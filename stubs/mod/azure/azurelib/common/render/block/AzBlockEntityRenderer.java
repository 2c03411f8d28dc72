// Stand-in for AzureLib 3.x mod.azure.azurelib.common.render.block.AzBlockEntityRenderer: only what WitcherWorld uses.
package mod.azure.azurelib.common.render.block;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class AzBlockEntityRenderer<T extends BlockEntity> implements BlockEntityRenderer<T> {
    private final AzBlockEntityRendererConfig<T> config;

    protected AzBlockEntityRenderer(AzBlockEntityRendererConfig<T> config) {
        this.config = config;
    }

    public AzBlockEntityRendererConfig<T> config() {
        return config;
    }

    /**
     * Draws nothing in this stub, unlike AzureLib, which renders the block entity's animated model
     * here.
     */
    @Override
    public void render(T entity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
    }
}
