/*
 * Animates the wraith through AzureLib: three named controllers are registered, animations come
 * from one JSON resource, and each frame turns the Head bone to the entity's head yaw relative to
 * its body and to its pitch, both clamped.
 */
package com.pelvitix.witcherworld.common.entity.mobs.noonwraith;

import mod.azure.azurelib.common.animation.cache.AzBoneCache;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzEntityAnimator;
import mod.azure.azurelib.common.model.AzBone;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

public class NoonWraithEntityAnimator extends AzEntityAnimator<NoonWraithEntity> {
   /**
    * Animation resource returned for every wraith instance.
    */
   private static final ResourceLocation ANIMATIONS = ResourceLocation.fromNamespaceAndPath("witcherworld", "animations/entity/banshee.animation.new.json");

   @Override
   public void registerControllers(AzAnimationControllerContainer<NoonWraithEntity> animationControllerContainer) {
      animationControllerContainer.add(AzAnimationController.builder(this, "bodyPredicate").build(), AzAnimationController.builder(this, "attackPredicate").build(), AzAnimationController.builder(this, "legsPredicate").build());
   }

   @NotNull
   @Override
   public ResourceLocation getAnimationLocation(NoonWraithEntity animatable) {
      return ANIMATIONS;
   }

   @Override
   public void setCustomAnimations(NoonWraithEntity animatable, float partialTicks) {
      AzBoneCache boneCache = this.context().boneCache();
      final AzBone head = boneCache.getBakedModel().getBoneOrNull("Head");
      // Yaw is relative to the body: head 100 and body 40 give 60 degrees, while head 120 and body
      // 40 give 80, which the clamp cuts to 65.
      float netHeadYaw = animatable.getYHeadRot() - animatable.yBodyRot;
      float headPitch = animatable.getXRot();

      // Clamp the head rotation to +/- 65 degrees from the center
      netHeadYaw = Mth.clamp(netHeadYaw, -65.0F, 65.0F);
      // Pitch is clamped from -90 to 30 degrees, and both angles are then negated and converted to
      // radians for the bone.
      headPitch  = Mth.clamp(headPitch, -90F, 30f);

      // Head rotation is skipped while the entity is swimming.
      if (!animatable.isSwimming()) {
         // Set rotation for the head
         head.setRotX(-headPitch * Mth.DEG_TO_RAD);
         head.setRotY(-netHeadYaw * Mth.DEG_TO_RAD);
      }
   }
}
