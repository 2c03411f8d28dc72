/*
 * Abstract base for layers that draw a scrolling energy-swirl texture over an entity model.
 * Subclasses supply the texture and the horizontal scroll, and the base render draws nothing, so a
 * subclass decides when to draw. renderPart shows the shared sequence: prepare the model for the
 * entity, copy the parent model's properties onto it, set up its animation, then render it through
 * an energySwirl render type.
 */
package com.pelvitix.witcherworld.client.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public abstract class PlayerSwirlLayer<T extends LivingEntity, M extends EntityModel<T>>  extends RenderLayer<T, M> {
    private static final ResourceLocation QUEN_LOCATION = ResourceLocation.fromNamespaceAndPath("witcherworld","textures/entity/quen_shield.png");
    /**
     * Armor-layer meshes baked at construction; the slim variants are chosen when isSlim is true,
     * to match slim-armed player skins.
     */
    private final HumanoidModel<AbstractClientPlayer> model_inner;
    private final HumanoidModel<AbstractClientPlayer> model_outer;
    public PlayerSwirlLayer(RenderLayerParent<T, M> renderer, EntityModelSet modelSet, boolean isSlim) {
        super(renderer);
        this.model_inner = new HumanoidModel<>(modelSet.bakeLayer(isSlim ? ModelLayers.PLAYER_SLIM_INNER_ARMOR : ModelLayers.PLAYER_INNER_ARMOR ));
        this.model_outer = new HumanoidModel<>(modelSet.bakeLayer(isSlim ? ModelLayers.PLAYER_SLIM_OUTER_ARMOR : ModelLayers.PLAYER_OUTER_ARMOR));
    }

    /**
     * Draws nothing; subclasses override it to add their own condition and drawing.
     */
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    void renderPart(PoseStack poseStack, MultiBufferSource buffer, HumanoidModel model, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Elapsed ticks including the partial tick, so the scroll moves smoothly between ticks.
        float f = (float)entity.tickCount + partialTicks;
        EntityModel<T> entitymodel = model;
        entitymodel.prepareMobModel(entity, limbSwing, limbSwingAmount, partialTicks);
        this.getParentModel().copyPropertiesTo(entitymodel);
        // Both texture offsets are taken modulo 1 to stay within one texture repeat; for f = 150
        // the vertical offset is 150 * 0.01 = 1.5, which becomes 0.5.
        VertexConsumer vertexconsumer = buffer.getBuffer(RenderType.energySwirl(this.getTextureLocation(), this.xOffset(f) % 1.0F, f * 0.01F % 1.0F));
        entitymodel.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        entitymodel.renderToBuffer(poseStack, vertexconsumer, packedLight, OverlayTexture.NO_OVERLAY,-8355712);
    }

    protected abstract float xOffset(float ticks);

    protected abstract ResourceLocation getTextureLocation();

}
