// Stand-in for AzureLib 3.x mod.azure.azurelib.common.render.layer.AzBlockAndItemLayer: only what WitcherWorld uses.
package mod.azure.azurelib.common.render.layer;

import mod.azure.azurelib.common.model.AzBone;
import mod.azure.azurelib.common.render.AzRendererPipelineContext;
import net.minecraft.world.item.ItemStack;

public class AzBlockAndItemLayer<K, T> implements AzRenderLayer<K, T> {
    @Override
    public void preRender(AzRendererPipelineContext<K, T> context) {
    }

    @Override
    public void render(AzRendererPipelineContext<K, T> context) {
    }

    /**
     * This is empty here, while AzureLib's layer renders the item or block that it finds for the
     * bone.
     */
    @Override
    public void renderForBone(AzRendererPipelineContext<K, T> context, AzBone bone) {
    }

    public ItemStack itemStackForBone(AzBone bone, T animatable) {
        return null;
    }

    protected void renderItemForBone(AzRendererPipelineContext<K, T> context, AzBone bone, ItemStack itemStack, T animatable) {
    }
}
