// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.LevelRenderer: only what WitcherWorld uses.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public class LevelRenderer {
    /**
     * Draws nothing; Minecraft emits the box's twelve edges.
     */
    public static void renderLineBox(PoseStack poseStack, VertexConsumer consumer, double minX, double minY, double minZ, double maxX, double maxY,
                                     double maxZ, float red, float green, float blue, float alpha) {
    }
}
