/*
 * Renders VillagerNpcEntity with a player-shaped model, taking the texture from the entity's
 * synced skin variant.
 */
package com.pelvitix.witcherworld.common.entity.mobs.npc;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws a villager NPC with its skin variant, on the slim or normal body.
 */
public class RenderVillagerNpc extends HumanoidMobRenderer<VillagerNpcEntity, VillagerNpcModel<VillagerNpcEntity>> {

    public RenderVillagerNpc(EntityRendererProvider.Context context, boolean slim) {
        // The one slim flag chooses both the baked layer and the model's arm width, so the two
        // agree; 0.5F is the shadow radius.
        super(context, new VillagerNpcModel<>(context.bakeLayer(slim ? VillagerNpcModel.SLIM : VillagerNpcModel.NORMAL), slim), 0.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(VillagerNpcEntity entity) {
        return entity.getVariant().getTexture();
    }
}
