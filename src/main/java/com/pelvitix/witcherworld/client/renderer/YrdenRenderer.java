package com.pelvitix.witcherworld.client.renderer;

import com.pelvitix.witcherworld.client.model.YrdenModel;
import com.pelvitix.witcherworld.common.entity.YrdenEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the Yrden glyph on the ground under the entity.
 */
public class YrdenRenderer extends EntityRenderer<YrdenEntity> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/yrden.png");
    private final YrdenModel model;

    public YrdenRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new YrdenModel(context.bakeLayer(YrdenModel.LAYER_LOCATION));
    }

    @Override
    public void render(YrdenEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.pushPose();
        // The model is built upside down around y 24, as entity models are.
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        poseStack.translate(0.0F, -1.501F, 0.0F);
        this.model.renderToBuffer(poseStack, bufferSource.getBuffer(this.model.renderType(TEXTURE)), packedLight, OverlayTexture.NO_OVERLAY, -1);
        poseStack.popPose();
        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(YrdenEntity entity) {
        return TEXTURE;
    }
}
