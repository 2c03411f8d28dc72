package com.pelvitix.witcherworld.client.renderer;

import com.pelvitix.witcherworld.common.entity.ElectricCloudEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

/**
 * Draws the electric cloud's lightning beam from the cloud to its current target as two crossed
 * flat strips; nothing is drawn without a target.
 */
public class RayRender extends EntityRenderer<ElectricCloudEntity> {
    private static final float HALF_WIDTH = 0.08F;

    public RayRender(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(ElectricCloudEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        LivingEntity target = entity.getActiveAttackTarget();
        if (target == null) return;

        // The beam runs from the cloud's origin to the middle of the target, in the cloud's frame.
        Vec3 from = entity.getPosition(partialTick);
        Vec3 to = target.getPosition(partialTick).add(0.0D, target.getBbHeight() / 2.0D, 0.0D);
        Vec3 beam = to.subtract(from);

        VertexConsumer consumer = bufferSource.getBuffer(RenderType.lightning());
        Matrix4f pose = poseStack.last().pose();
        strip(consumer, pose, beam, HALF_WIDTH, 0.0F);
        strip(consumer, pose, beam, 0.0F, HALF_WIDTH);
    }

    /**
     * One quad from the origin to the beam's end, widened by dx, dz at both ends.
     */
    private static void strip(VertexConsumer consumer, Matrix4f pose, Vec3 beam, float dx, float dz) {
        float x = (float) beam.x;
        float y = (float) beam.y;
        float z = (float) beam.z;
        consumer.addVertex(pose, -dx, 0.0F, -dz).setColor(0.6F, 0.8F, 1.0F, 0.8F);
        consumer.addVertex(pose, dx, 0.0F, dz).setColor(0.6F, 0.8F, 1.0F, 0.8F);
        consumer.addVertex(pose, x + dx, y, z + dz).setColor(0.6F, 0.8F, 1.0F, 0.8F);
        consumer.addVertex(pose, x - dx, y, z - dz).setColor(0.6F, 0.8F, 1.0F, 0.8F);
    }

    @Override
    public ResourceLocation getTextureLocation(ElectricCloudEntity entity) {
        return TextureAtlas.LOCATION_BLOCKS;
    }
}
