// Stand-in for Minecraft 1.21.1 net.minecraft.client.renderer.blockentity.SpawnerRenderer: only what WitcherWorld uses.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.Entity;

public class SpawnerRenderer {
    /**
     * Draws nothing here, while Minecraft renders the entity scaled and spinning.
     */
    public static void renderEntityInSpawner(float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, Entity entity,
                                             EntityRenderDispatcher entityRenderer, double oSpin, double spin) {
    }
}
