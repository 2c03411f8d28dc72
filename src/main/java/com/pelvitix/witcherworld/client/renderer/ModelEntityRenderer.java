/*
 * Base renderer that draws one baked entity model with one fixed texture, leaving subclasses only
 * to choose the model, texture and an optional turn. Each frame it pushes a pose, applies turn,
 * flips and lifts the model into world space, draws it, then pops before the base class draws its
 * extras.
 */
package com.pelvitix.witcherworld.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Draws one entity model with one texture.
 */
public abstract class ModelEntityRenderer<T extends Entity> extends EntityRenderer<T> {
    private final EntityModel<T> model;
    private final ResourceLocation texture;

    protected ModelEntityRenderer(EntityRendererProvider.Context context, EntityModel<T> model, ResourceLocation texture) {
        super(context);
        this.model = model;
        this.texture = texture;
    }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.pushPose();
        // The turn is applied before the flip, so subclasses rotate in the entity's normal frame.
        this.turn(entityYaw, poseStack);
        // The model is built upside down around y 24, as entity models are.
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        // After the flip a model y of 24 pixels, 1.5 blocks, maps to 1.501 - 1.5 = 0.001, just
        // above the entity's feet.
        poseStack.translate(0.0F, -1.501F, 0.0F);
        // A colour of -1 is every ARGB channel at full, so the texture is drawn untinted.
        this.model.renderToBuffer(poseStack, bufferSource.getBuffer(this.model.renderType(this.texture)), packedLight, OverlayTexture.NO_OVERLAY, -1);
        // Popping before super keeps the flip and turn away from what the base renderer draws.
        poseStack.popPose();
        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    /**
     * Turns the model before it is drawn; by default it is not turned.
     */
    protected void turn(float entityYaw, PoseStack poseStack) {
    }

    @Override
    public ResourceLocation getTextureLocation(T entity) {
        return this.texture;
    }
}
