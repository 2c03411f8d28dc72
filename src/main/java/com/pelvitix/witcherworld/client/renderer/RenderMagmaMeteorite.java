package com.pelvitix.witcherworld.client.renderer;

import com.pelvitix.witcherworld.client.model.MagmaMeteoriteModel;
import com.pelvitix.witcherworld.common.entity.MagmaMeteoriteEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the magma meteorite rock.
 */
public class RenderMagmaMeteorite extends EntityRenderer<MagmaMeteoriteEntity> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/magma_meteorite.png");
    private final MagmaMeteoriteModel model;

    public RenderMagmaMeteorite(EntityRendererProvider.Context context) {
        super(context);
        this.model = new MagmaMeteoriteModel(context.bakeLayer(MagmaMeteoriteModel.LAYER_LOCATION));
    }

    @Override
    public void render(MagmaMeteoriteEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.pushPose();
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        poseStack.translate(0.0F, -1.501F, 0.0F);
        this.model.renderToBuffer(poseStack, bufferSource.getBuffer(this.model.renderType(TEXTURE)), packedLight, OverlayTexture.NO_OVERLAY, -1);
        poseStack.popPose();
        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(MagmaMeteoriteEntity entity) {
        return TEXTURE;
    }
}
