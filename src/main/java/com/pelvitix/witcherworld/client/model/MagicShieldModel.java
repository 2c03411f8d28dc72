/*
 * Defines and draws a single thin wall box for the magic shield entity, two blocks wide and tall
 * and one pixel thick. The model has no animation; facing comes from RenderMagicShield turning the
 * pose stack before it is drawn.
 */
package com.pelvitix.witcherworld.client.model;

import com.pelvitix.witcherworld.common.entity.MagicShieldEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * The magic barrier: a thin upright wall, two blocks wide and tall.
 */
public class MagicShieldModel extends EntityModel<MagicShieldEntity> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("witcherworld", "magic_shield"), "main");
    private final ModelPart root;

    public MagicShieldModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition partRoot = mesh.getRoot();
        // The box spans x -16 to 16 and y -32 to 0 pixels, and the offset of 24 moves it to y -8
        // to 24, the ground line the renderer maps to the entity's feet.
        partRoot.addOrReplaceChild("wall", CubeListBuilder.create().texOffs(0, 0).addBox(-16.0F, -32.0F, -0.5F, 32.0F, 32.0F, 1.0F), PartPose.offset(0.0F, 24.0F, 0.0F));
        // The box unwraps to 66 by 33 pixels, which fits the 128 by 64 texture.
        return LayerDefinition.create(mesh, 128, 64);
    }

    /**
     * Left empty: the wall keeps one fixed shape and is only turned by the renderer.
     */
    @Override
    public void setupAnim(MagicShieldEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        this.root.render(poseStack, buffer, packedLight, packedOverlay, color);
    }
}
