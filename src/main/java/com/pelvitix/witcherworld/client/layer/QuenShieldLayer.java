/*
 * Renders the Quen shield as a swirl overlay on the player while they have the QUEN or MINOR_QUEN
 * effect. It fills PlayerSwirlLayer's hooks with the shield texture and a scroll rate of 0.01 per
 * tick. Its render draws the parent player model again with the energySwirl render type, so the
 * shield takes the player's current pose.
 */
package com.pelvitix.witcherworld.client.layer;

import com.pelvitix.witcherworld.core.registry.EffectRegistry;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class QuenShieldLayer extends PlayerSwirlLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private static final ResourceLocation QUEN_LOCATION = ResourceLocation.fromNamespaceAndPath("witcherworld","textures/entity/quen_shield.png");
    /**
     * Armor-layer meshes baked from the same model set as in the superclass, slim or regular
     * according to isSlim.
     */
    private final HumanoidModel<AbstractClientPlayer> model_inner;
    private final HumanoidModel<AbstractClientPlayer> model_outer;
    public QuenShieldLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer, EntityModelSet modelSet, boolean isSlim) {
        super(renderer, modelSet, isSlim);
        this.model_inner = new HumanoidModel<>(modelSet.bakeLayer(isSlim ? ModelLayers.PLAYER_SLIM_INNER_ARMOR : ModelLayers.PLAYER_INNER_ARMOR ));
        this.model_outer = new HumanoidModel<>(modelSet.bakeLayer(isSlim ? ModelLayers.PLAYER_SLIM_OUTER_ARMOR : ModelLayers.PLAYER_OUTER_ARMOR));
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        if (player.hasEffect(EffectRegistry.QUEN) || player.hasEffect(EffectRegistry.MINOR_QUEN)) {
            // Tick count plus the partial tick gives a smooth time base for the scroll.
            float f = (float)player.tickCount + partialTicks;
            // The parent player model is prepared and animated for this player, then drawn a
            // second time into the swirl buffer.
            EntityModel<AbstractClientPlayer> entitymodel = getParentModel();
            entitymodel.prepareMobModel(player, limbSwing, limbSwingAmount, partialTicks);
            this.getParentModel().copyPropertiesTo(entitymodel);
            // Both offsets advance 0.01 per tick and wrap at 1, so the texture scrolls diagonally
            // and repeats every 100 ticks; at f = 250 each offset is 2.5 % 1 = 0.5.
            VertexConsumer vertexconsumer = buffer.getBuffer(RenderType.energySwirl(this.getTextureLocation(), this.xOffset(f) % 1.0F, f * 0.01F % 1.0F));
            entitymodel.setupAnim(player, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
            entitymodel.renderToBuffer(poseStack, vertexconsumer, packedLight, OverlayTexture.NO_OVERLAY,-8355712);
        }
    }

    @Override
    public float xOffset(float ticks) {
        return ticks * 0.01F;
    }

    @Override
    public ResourceLocation getTextureLocation(){
        return QUEN_LOCATION;
    }

}
