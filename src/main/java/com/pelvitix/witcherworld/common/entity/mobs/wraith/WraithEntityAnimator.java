/*
 * An AzureLib animator for the wraith. It registers the single "base_controller" that the
 * dispatcher's commands target and loads the animations from the wraith animation file. It also
 * turns the head bone toward where the entity looks. Sound keyframes named "sword" or "lantern"
 * play the matching wraith sound at the entity's position.
 */
package com.pelvitix.witcherworld.common.entity.mobs.wraith;

import com.pelvitix.witcherworld.core.registry.SoundRegistry;

import mod.azure.azurelib.common.animation.cache.AzBoneCache;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.controller.keyframe.AzKeyframeCallbacks;
import mod.azure.azurelib.common.animation.impl.AzEntityAnimator;
import mod.azure.azurelib.common.model.AzBone;
import mod.azure.azurelib.core.keyframe.event.data.SoundKeyframeData;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

public class WraithEntityAnimator extends AzEntityAnimator<WraithEntity> {
   private static final ResourceLocation ANIMATIONS;

   public void registerControllers(AzAnimationControllerContainer<WraithEntity> animationControllerContainer) {
      animationControllerContainer.add(AzAnimationController.builder(this, "base_controller").setKeyframeCallbacks(AzKeyframeCallbacks.builder().setSoundKeyframeHandler((event) -> {
         // playLocalSound plays only on the local level, with distance delay on because of the
         // final true; keyframe sounds with any other name are ignored.
         if (((SoundKeyframeData)event.getKeyframeData()).getSound().equals("sword")) {
            ((WraithEntity)event.getAnimatable()).level().playLocalSound(((WraithEntity)event.getAnimatable()).getX(), ((WraithEntity)event.getAnimatable()).getY(), ((WraithEntity)event.getAnimatable()).getZ(), SoundRegistry.WRAITH_SWORD_HIT.get(), SoundSource.HOSTILE, 1.0F, 1.0F, true);
         }

         if (((SoundKeyframeData)event.getKeyframeData()).getSound().equals("lantern")) {
            ((WraithEntity)event.getAnimatable()).level().playLocalSound(((WraithEntity)event.getAnimatable()).getX(), ((WraithEntity)event.getAnimatable()).getY(), ((WraithEntity)event.getAnimatable()).getZ(), SoundRegistry.WRAITH_LANTERN_HIT.get(), SoundSource.HOSTILE, 1.0F, 1.0F, true);
         }

      }).build()).build());
   }

   @NotNull
   public ResourceLocation getAnimationLocation(WraithEntity animatable) {
      return ANIMATIONS;
   }

   public void setCustomAnimations(WraithEntity animatable, float partialTicks) {
      // Reads the baked "Head" bone from this animator's bone cache each frame before applying the
      // look rotation.
      AzBoneCache boneCache = this.context().boneCache();
      AzBone head = boneCache.getBakedModel().getBoneOrNull("Head");
      // Yaw is taken relative to the body and clamped to ±65°, and pitch is clamped to -90..30°.
      // Both are then negated and converted to radians. Example: a head 80° right of the body
      // clamps to 65, giving rotY ≈ -1.134.
      float netHeadYaw = animatable.getYHeadRot() - animatable.yBodyRot;
      float headPitch = animatable.getXRot();
      netHeadYaw = Mth.clamp(netHeadYaw, -65.0F, 65.0F);
      headPitch = Mth.clamp(headPitch, -90.0F, 30.0F);
      if (!animatable.isSwimming()) {
         // In state 0 (melee) the head is zeroed so the attack animation is not bent by the look
         // direction. While swimming the head rotation is left untouched.
         if (animatable.getState() != 0) {
            head.setRotX(-headPitch * 0.017453292F);
            head.setRotY(-netHeadYaw * 0.017453292F);
         } else {
            head.setRotX(0.0F);
            head.setRotY(0.0F);
         }

      }
   }

   static {
      // Built once and returned for every wraith, so all instances share the same animation file.
      ANIMATIONS = ResourceLocation.fromNamespaceAndPath("witcherworld", "animations/entity/wraith.animation.json");
   }
}
