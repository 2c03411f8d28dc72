/*
 * Animates the foglet model through a single controller named base_controller that plays clips
 * from the foglet animation file. setCustomAnimations then turns the Head bone to follow the
 * entity's look direction.
 */
package com.pelvitix.witcherworld.common.entity.mobs.foglet;

import mod.azure.azurelib.common.animation.cache.AzBoneCache;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzEntityAnimator;
import mod.azure.azurelib.common.model.AzBone;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

public class FogletEntityAnimator extends AzEntityAnimator<FogletEntity> {
	private static final ResourceLocation ANIMATIONS = ResourceLocation
			.fromNamespaceAndPath("witcherworld", "animations/entity/foglet.animation.json");

	@Override
	public void registerControllers(AzAnimationControllerContainer<FogletEntity> animationControllerContainer) {
		animationControllerContainer
				.add(AzAnimationController.builder(this, "base_controller").build());
	}

	@Override
	public @NotNull ResourceLocation getAnimationLocation(FogletEntity animatable) {
		return ANIMATIONS;
	}

	@Override
	public void setCustomAnimations(FogletEntity animatable, float partialTicks) {
		AzBoneCache boneCache = this.context().boneCache();

		AzBone head = boneCache.getBakedModel().getBoneOrNull("Head");
		// Yaw is measured relative to the body and clamped to ±65°. For example, a head turned
		// 100° past the body gives 65, and the bone gets -65° in radians.
		float netHeadYaw = animatable.getYHeadRot() - animatable.yBodyRot;
		float headPitch = animatable.getXRot();
		netHeadYaw = Mth.clamp(netHeadYaw, -65f, 65f);
		// Pitch is clamped to -90..30 and then shifted by -40, so the resting head is tilted.
		// Pitch 0 gives -40, so rotX receives +40° in radians; pitch 30 gives -10.
		headPitch = -40 + Mth.clamp(headPitch, -90f, 30f);
		head.setRotX(-headPitch * Mth.DEG_TO_RAD);
		head.setRotY(-netHeadYaw * Mth.DEG_TO_RAD);
	}

}
