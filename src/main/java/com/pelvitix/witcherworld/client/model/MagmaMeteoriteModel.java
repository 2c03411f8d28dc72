/*
 * Defines and draws the magma meteorite as one 16-pixel cube resting on the model's ground line,
 * with no animation.
 */
package com.pelvitix.witcherworld.client.model;

import com.pelvitix.witcherworld.common.entity.MagmaMeteoriteEntity;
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
 * The magma meteorite: one block-sized rock.
 */
public class MagmaMeteoriteModel extends EntityModel<MagmaMeteoriteEntity> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("witcherworld", "magma_meteorite"), "main");
    private final ModelPart root;

    public MagmaMeteoriteModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition partRoot = mesh.getRoot();
        // The offset of 24 puts the cube from y 8 to 24, so its base sits on the ground line the
        // renderer maps to the entity's feet.
        partRoot.addOrReplaceChild("rock", CubeListBuilder.create().texOffs(0, 0).addBox(-8.0F, -16.0F, -8.0F, 16.0F, 16.0F, 16.0F), PartPose.offset(0.0F, 24.0F, 0.0F));
        // A 16-pixel cube unwraps to 64 by 32 pixels, exactly the texture size.
        return LayerDefinition.create(mesh, 64, 32);
    }

    /**
     * Empty because the rock has no moving parts.
     */
    @Override
    public void setupAnim(MagmaMeteoriteEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        this.root.render(poseStack, buffer, packedLight, packedOverlay, color);
    }
}
