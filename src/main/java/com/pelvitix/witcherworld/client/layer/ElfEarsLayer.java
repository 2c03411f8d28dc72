/*
 * Draws elf ears on a player's head. It draws only when the player is visible and the selected
 * race is an ElveRace with ears set. The shared model PlayerRaceRegistry.elfModel is drawn with
 * the texture of those ears, placed by the head part of the parent player model so it follows the
 * head's turn and pitch.
 */
package com.pelvitix.witcherworld.client.layer;

import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.races.ElveRace;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerRaceRegistry;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.CapeLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Client-only render layer; the constructor passes the player renderer to CapeLayer, which
 * supplies the getParentModel() used for the head transform.
 */
@OnlyIn(Dist.CLIENT)
public class ElfEarsLayer<T extends Player, M extends PlayerModel<T>> extends CapeLayer {
    public ElfEarsLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        if (!player.isInvisible()) {
           PlayerClassAttachment playerClassAttachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);
           if(playerClassAttachment != null) {
               if(playerClassAttachment.getSelectedRace() instanceof ElveRace elveRace && elveRace.getEars() != null) {
                   // The pose is pushed here and popped after drawing so the head transform and
                   // offset below do not carry over into later layers.
                   poseStack.pushPose();
                   VertexConsumer vertexconsumer = buffer.getBuffer(PlayerRaceRegistry.elfModel.renderType(elveRace.getEars().texture()));
                   this.getParentModel().getHead().translateAndRotate(poseStack);
                   // Shifts the ears model 1.55 units along Y, within the head part's own space
                   // after the head transform.
                   poseStack.translate(0.0F, 1.55D, 0.0F);
                   PlayerRaceRegistry.elfModel.renderToBuffer(poseStack, vertexconsumer, packedLight, OverlayTexture.NO_OVERLAY,-8355712);
                   poseStack.popPose();
               }
           }
        }
    }
}
