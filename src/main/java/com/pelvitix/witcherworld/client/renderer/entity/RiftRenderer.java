/*
 * Renders the rift entity from one fixed model and texture, animated by RiftEntityAnimator. Before
 * each draw the prerender step doubles the model's size and turns it by the camera's current
 * orientation, so the rift is drawn facing the viewer. Every rift uses the same registry render
 * type, and no name tag is drawn.
 */
package com.pelvitix.witcherworld.client.renderer.entity;

import com.pelvitix.witcherworld.common.entity.rift.RiftEntity;
import com.pelvitix.witcherworld.common.entity.rift.RiftEntityAnimator;
import com.pelvitix.witcherworld.core.registry.RenderTypesRegistry;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.function.Function;

import mod.azure.azurelib.common.render.entity.AzEntityRenderer;
import mod.azure.azurelib.common.render.entity.AzEntityRendererConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;
import org.joml.Quaternionf;

public class RiftRenderer extends AzEntityRenderer<RiftEntity> {

    private static final ResourceLocation GEO = ResourceLocation.fromNamespaceAndPath("witcherworld",
            "geo/entity/rift.geo.json");
    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("witcherworld",
            "textures/entity/rift.png");

    public RiftRenderer(EntityRendererProvider.Context context) {
        super(AzEntityRendererConfig
                .builder(GEO, TEX)
                .setAnimatorProvider(RiftEntityAnimator::new)
                .setPrerenderEntry(pipelineContext -> {
                    // Read again on every render, so the rotation follows the camera as it moves
                    // from frame to frame.
                    final Quaternionf camera = Minecraft.getInstance().getEntityRenderDispatcher().cameraOrientation();
                    // All three extra angles are zero, so the X, Y and Z rotations below leave the
                    // pose unchanged. Setting any of them, in degrees, tilts the rift away from
                    // the camera-facing pose.
                    final float pitch = 0.0f;
                    final float yaw = 0.0f;
                    final float roll = 0.0f;
                    // The same factor of 2 on every axis keeps the model's proportions at twice
                    // its modelled size.
                    pipelineContext.poseStack().scale(2.0f, 2.0f, 2.0f);
                    // A separate quaternion is built from the camera's four components and passed
                    // to the pose stack, in place of the dispatcher's own object.
                    Quaternionf quaternionf = new Quaternionf(camera.x, camera.y, camera.z, camera.w);
                    pipelineContext.poseStack().mulPose(quaternionf);
                    pipelineContext.poseStack().mulPose(Axis.XP.rotationDegrees(pitch));
                    pipelineContext.poseStack().mulPose(Axis.YP.rotationDegrees(yaw));
                    pipelineContext.poseStack().mulPose(Axis.ZP.rotationDegrees(roll));
                    return pipelineContext;
                })
                .setRenderType((Function<RiftEntity, RenderType>) wraith -> RenderTypesRegistry.rift())
                .setDeathMaxRotation(0.0f)
                .build(), context);
    }

    @Override
    public void render(@NotNull RiftEntity entity, float entityYaw, float partialTick, @NotNull PoseStack poseStack , @NotNull MultiBufferSource bufferSource, int packedLight) {
        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }


    /**
     * Left empty, so no name is drawn above a rift even when it has a custom name.
     */
    @Override
    protected void renderNameTag(
            RiftEntity entity, Component displayName, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, float partialTick) { }
}
