/*
 * Draws a post block entity's name as flat text in front of the block, using vanilla font
 * rendering rather than a model. render moves the pose to the block centre, turns it to match the
 * block's FACING and shifts it onto the post face. renderSignText then scales the pose down,
 * centres the name horizontally and draws it. The pose pushed in render is popped only inside
 * renderSignText, so the two must always run as a pair.
 */
package com.pelvitix.witcherworld.client.renderer.block;

import com.pelvitix.witcherworld.common.blocks.PostBlock;
import com.pelvitix.witcherworld.common.blocks.entity.post.PostBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class PostBERenderer implements BlockEntityRenderer<PostBlockEntity> {

    private final Font font;

    public PostBERenderer(BlockEntityRendererProvider.Context context) {
        this.font = context.getFont();
    }

    @Override
    public void render(PostBlockEntity sign,
                       float partialTicks,
                       PoseStack poseStack,
                       MultiBufferSource bufferSource,
                       int packedLight,
                       int packedOverlay) {
        // This return happens before pushPose, so a missing block entity or missing postData
        // leaves the pose stack untouched.
        if (sign == null || sign.postData == null) return;

        // popped at the end of renderSignText
        poseStack.pushPose();
        BlockState blockstate = sign.getBlockState();

        poseStack.translate(0.5F, 0.5F, 0.5F);
        // Negating the facing's Y rotation lines the text frame up with the way the block faces.
        float yRot = -blockstate.getValue(PostBlock.FACING).toYRot();
        poseStack.mulPose(Axis.YP.rotationDegrees(yRot));
        poseStack.mulPose(Axis.YP.rotationDegrees(180)); // TURNS TEXT INTO VISIBLE POSITION
        // These offsets apply in the rotated frame: 0.24 down and 0.145 along the turned Z axis.
        poseStack.translate(0.0F, -0.24F, 0.145F);
        renderSignText(sign, poseStack, bufferSource, packedLight, 2.0F / 3.0F);
    }

    void renderSignText(PostBlockEntity sign,
                        PoseStack poseStack,
                        MultiBufferSource bufferSource,
                        int packedLight,
                        float scale) {
        // SCALE TEXT ON POST
        float textScale = 0.015625F * scale;
        // With scale 2/3, textScale is 0.015625 × 2/3 ≈ 0.0104, and the offset adds about 0.333
        // upward and 0.0467 along Z.
        Vec3 offset = getTextOffset(scale);
        poseStack.translate(offset.x, offset.y, offset.z);
        // The negative Y scale flips the axis, so glyphs that the font lays out with Y growing
        // downward appear upright.
        poseStack.scale(textScale, -textScale, textScale);
        int color = 0;
        int YOffset = 20;
        int textColor = color;
        int light = packedLight;


        // Integer division halves the width before the cast. A 37-unit-wide name gives x = -18,
        // which centres it on the post.
        float x = (float) (-font.width(sign.postData.getName()) / 2);
        // The y argument works out to 10 - 20 = -10 text units.
        font.drawInBatch(sign.postData.getName(), x, 10 - YOffset, textColor, false, poseStack.last().pose(), bufferSource, Font.DisplayMode.NORMAL, 0, light);

        poseStack.popPose();
    }


    Vec3 getTextOffset(float scale) {
        return new Vec3(0.0, (double)(0.5F * scale), (double)(0.07F * scale));
    }
}
