package com.pelvitix.witcherworld.client.renderer;

import com.pelvitix.witcherworld.common.blocks.entity.PedestalBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

/**
 * Pedestal renderer. The pedestal block entity holds nothing to show, so there is nothing to draw
 * beyond the block's own model.
 */
public class RenderPedestal implements BlockEntityRenderer<PedestalBlockEntity> {

    public RenderPedestal(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(PedestalBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
    }
}
