/*
 * Block entity renderer that draws a line box where the connector's next structure piece will go.
 * The box starts at the connector's offset and takes the piece's size, with the x and z extents
 * swapped for a quarter turn, and nothing is drawn while there is no next piece or any size axis
 * is not positive.
 */
package com.pelvitix.witcherworld.client.renderer;

import com.pelvitix.witcherworld.common.blocks.entity.ConnectorBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.world.level.block.Rotation;

/**
 * Outlines where the next structure piece goes: a box of the piece's size at the connector's
 * offset, with x and z swapped for a quarter turn. Nothing is drawn until the piece is sized.
 */
public class ConnectorRender implements BlockEntityRenderer<ConnectorBlockEntity> {

    public ConnectorRender(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(ConnectorBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        Vec3i size = blockEntity.getSize();
        if (blockEntity.getNextPiece() == null || size.getX() <= 0 || size.getY() <= 0 || size.getZ() <= 0) return;

        // A 180-degree or zero turn keeps the footprint; only the two quarter turns swap it.
        boolean quarterTurn = blockEntity.getRotation() == Rotation.CLOCKWISE_90 || blockEntity.getRotation() == Rotation.COUNTERCLOCKWISE_90;
        // For a piece of size 3 by 2 by 5 under CLOCKWISE_90 the box becomes 5 wide in x and 3
        // deep in z.
        int sizeX = quarterTurn ? size.getZ() : size.getX();
        int sizeZ = quarterTurn ? size.getX() : size.getZ();
        BlockPos offset = blockEntity.getOffset();

        // Coordinates are relative to the connector block, since the pose stack already sits at
        // its position.
        LevelRenderer.renderLineBox(poseStack, bufferSource.getBuffer(RenderType.lines()),
                offset.getX(), offset.getY(), offset.getZ(),
                offset.getX() + sizeX, offset.getY() + size.getY(), offset.getZ() + sizeZ,
                0.9F, 0.9F, 0.9F, 1.0F);
    }

    @Override
    public boolean shouldRenderOffScreen(ConnectorBlockEntity blockEntity) {
        // The outline can reach far beyond the connector block, so it is kept drawn even when the
        // block itself is out of view.
        return true;
    }
}
