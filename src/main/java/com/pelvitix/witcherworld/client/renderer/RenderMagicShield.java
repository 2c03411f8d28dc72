package com.pelvitix.witcherworld.client.renderer;

import com.pelvitix.witcherworld.client.model.MagicShieldModel;
import com.pelvitix.witcherworld.common.entity.MagicShieldEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the magic barrier wall, turned with the entity.
 */
public class RenderMagicShield extends EntityRenderer<MagicShieldEntity> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/magic_shield.png");
    private final MagicShieldModel model;

    public RenderMagicShield(EntityRendererProvider.Context context) {
        super(context);
        this.model = new MagicShieldModel(context.bakeLayer(MagicShieldModel.LAYER_LOCATION));
    }

    @Override
    public void render(MagicShieldEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.pushPose();
        poseStack.mulPose(Axis.YP.rotationDegrees(-entityYaw));
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        poseStack.translate(0.0F, -1.501F, 0.0F);
        this.model.renderToBuffer(poseStack, bufferSource.getBuffer(this.model.renderType(TEXTURE)), packedLight, OverlayTexture.NO_OVERLAY, -1);
        poseStack.popPose();
        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(MagicShieldEntity entity) {
        return TEXTURE;
    }
}
