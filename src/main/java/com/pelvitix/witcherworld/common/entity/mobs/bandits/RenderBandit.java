/*
 * Draws a bandit on the villager NPC model, choosing the slim or normal baked layer, with a 0.5
 * shadow radius; each entity supplies its own texture.
 */
package com.pelvitix.witcherworld.common.entity.mobs.bandits;

import com.pelvitix.witcherworld.common.entity.mobs.npc.VillagerNpcModel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws a bandit with its variant's texture, on the slim or normal villager NPC body.
 */
public class RenderBandit extends HumanoidMobRenderer<BanditEntity, VillagerNpcModel<BanditEntity>> {

    public RenderBandit(EntityRendererProvider.Context context, boolean slim) {
        super(context, new VillagerNpcModel<>(context.bakeLayer(slim ? VillagerNpcModel.SLIM : VillagerNpcModel.NORMAL), slim), 0.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(BanditEntity entity) {
        // The texture comes from the entity itself, so each variant can have its own look.
        return entity.getResourceLocation();
    }
}
