/*
 * Defines and draws the Yrden glyph as one flat square, three blocks on a side, lying just above
 * the model's ground line, with no animation.
 */
package com.pelvitix.witcherworld.client.model;

import com.pelvitix.witcherworld.common.entity.YrdenEntity;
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
 * The Yrden glyph: a flat 3x3 block square lying on the ground.
 */
public class YrdenModel extends EntityModel<YrdenEntity> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("witcherworld", "yrden"), "main");
    private final ModelPart root;

    public YrdenModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition partRoot = mesh.getRoot();
        // Zero height gives a flat plane; its top at y -0.1 plus the offset of 24 is 23.9, just
        // above the ground line, so the glyph lies slightly above the entity's feet rather than
        // inside the floor.
        partRoot.addOrReplaceChild("glyph", CubeListBuilder.create().texOffs(0, 0).addBox(-24.0F, -0.1F, -24.0F, 48.0F, 0.0F, 48.0F), PartPose.offset(0.0F, 24.0F, 0.0F));
        // The 48-pixel plane unwraps to 96 by 48 pixels, which fits the 192 by 48 texture.
        return LayerDefinition.create(mesh, 192, 48);
    }

    @Override
    public void setupAnim(YrdenEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        this.root.render(poseStack, buffer, packedLight, packedOverlay, color);
    }
}
