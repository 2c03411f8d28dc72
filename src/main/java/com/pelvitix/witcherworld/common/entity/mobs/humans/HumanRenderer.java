package com.pelvitix.witcherworld.common.entity.mobs.humans;

import com.pelvitix.witcherworld.common.entity.mobs.npc.VillagerNpcModel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws a human NPC with its skin variant, on the slim or normal villager NPC body.
 */
public class HumanRenderer extends HumanoidMobRenderer<AbstractHuman, VillagerNpcModel<AbstractHuman>> {

    public HumanRenderer(EntityRendererProvider.Context context, boolean slim) {
        // The slim flag chooses both the baked layer and the model's own flag, so the two always
        // match. 0.5F is the shadow radius.
        super(context, new VillagerNpcModel<>(context.bakeLayer(slim ? VillagerNpcModel.SLIM : VillagerNpcModel.NORMAL), slim), 0.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(AbstractHuman entity) {
        // The texture comes from each entity, so a single renderer draws every skin variant.
        return entity.getResourceLocation();
    }
}
