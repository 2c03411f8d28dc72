/*
 * Builds and draws a mesh of two small ear boxes, one on each side of the head's x axis, with no
 * pose of their own, so where they appear depends wholly on the pose stack the caller passes in.
 * LAYER_LOCATION names the layer that createBodyLayer defines and that the constructor's baked
 * root comes from.
 */
package com.pelvitix.witcherworld.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * Pointed elf ears, one on each side of the head, drawn by ElfEarsLayer in head space.
 */
public class ElveEarModel extends Model {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("witcherworld", "elve_ears"), "main");
    private final ModelPart root;

    public ElveEarModel(ModelPart root) {
        // Cutout without back-face culling keeps both sides of the thin boxes visible and drops
        // transparent texels.
        super(RenderType::entityCutoutNoCull);
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition partRoot = mesh.getRoot();
        // The 1x4x2 box unwraps to a 6-pixel-wide texture strip, so the right ear at u 6 sits just
        // beside this one and both fit the 16x16 texture.
        partRoot.addOrReplaceChild("left_ear", CubeListBuilder.create().texOffs(0, 0).addBox(4.0F, -6.0F, -1.0F, 1.0F, 4.0F, 2.0F), PartPose.ZERO);
        partRoot.addOrReplaceChild("right_ear", CubeListBuilder.create().texOffs(6, 0).addBox(-5.0F, -6.0F, -1.0F, 1.0F, 4.0F, 2.0F), PartPose.ZERO);
        return LayerDefinition.create(mesh, 16, 16);
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        // The root carries both ears, so one call draws them together.
        this.root.render(poseStack, buffer, packedLight, packedOverlay, color);
    }
}
