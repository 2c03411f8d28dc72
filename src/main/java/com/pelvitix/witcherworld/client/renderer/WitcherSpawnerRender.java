/*
 * Draws the display mob inside the mod's spawner block by handing it to the vanilla
 * SpawnerRenderer helper. The spawner builds or reuses that display entity for the level and
 * position, and supplies the previous and current spin angles that the helper blends by
 * partialTick.
 */
package com.pelvitix.witcherworld.client.renderer;

import com.pelvitix.witcherworld.common.blocks.WitcherSpawner;
import com.pelvitix.witcherworld.common.blocks.entity.WitcherMobSpawnerBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.SpawnerRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Draws the spinning display mob inside the mod's spawner, as the vanilla spawner does.
 */
public class WitcherSpawnerRender implements BlockEntityRenderer<WitcherMobSpawnerBlockEntity> {
    private final EntityRenderDispatcher entityRenderer;

    public WitcherSpawnerRender(BlockEntityRendererProvider.Context context) {
        this.entityRenderer = context.getEntityRenderer();
    }

    @Override
    public void render(WitcherMobSpawnerBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        Level level = blockEntity.getLevel();
        // A block entity not yet placed in a level has nothing to show, and the display entity
        // needs a level.
        if (level == null) return;
        WitcherSpawner spawner = blockEntity.getSpawner();
        // A null result, such as a spawner with no mob set, leaves the spawner drawn empty.
        Entity entity = spawner.getOrCreateDisplayEntity(level, blockEntity.getBlockPos());
        if (entity != null) {
            // oSpin and spin are the previous and current angles, blended by partialTick so the
            // turn looks smooth between ticks.
            SpawnerRenderer.renderEntityInSpawner(partialTick, poseStack, bufferSource, packedLight, entity, this.entityRenderer, spawner.getoSpin(), spawner.getSpin());
        }
    }
}
