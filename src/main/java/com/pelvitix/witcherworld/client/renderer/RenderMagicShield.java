/*
 * Draws the magic shield wall with ModelEntityRenderer, turned about the vertical axis to face the
 * entity's yaw.
 */
package com.pelvitix.witcherworld.client.renderer;

import com.pelvitix.witcherworld.client.model.MagicShieldModel;
import com.pelvitix.witcherworld.common.entity.MagicShieldEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the magic barrier wall, turned with the entity.
 */
public class RenderMagicShield extends ModelEntityRenderer<MagicShieldEntity> {

    public RenderMagicShield(EntityRendererProvider.Context context) {
        super(context, new MagicShieldModel(context.bakeLayer(MagicShieldModel.LAYER_LOCATION)),
                ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/entity/magic_shield.png"));
    }

    @Override
    protected void turn(float entityYaw, PoseStack poseStack) {
        // The yaw is negated because positive yaw turns the other way from a positive rotation
        // about the y axis.
        poseStack.mulPose(Axis.YP.rotationDegrees(-entityYaw));
    }
}
