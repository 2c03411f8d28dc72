/*
 * Animates the harpy model with two controllers whose names match the ids HarpyAnimationDispatcher
 * sends commands to, loading clips from the harpy animation file. setCustomAnimations then steers
 * the Head bone from the entity's look direction.
 */
package com.pelvitix.witcherworld.common.entity.mobs.harpy;

import mod.azure.azurelib.common.animation.cache.AzBoneCache;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzEntityAnimator;
import mod.azure.azurelib.common.model.AzBone;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

public class HarpyEntityAnimator extends AzEntityAnimator<HarpyEntity> {
	private static final ResourceLocation ANIMATIONS = ResourceLocation
			.fromNamespaceAndPath("witcherworld", "animations/entity/harpy.anim.json");

	@Override
	public void registerControllers(AzAnimationControllerContainer<HarpyEntity> animationControllerContainer) {
		animationControllerContainer
				.add(AzAnimationController.builder(this, "bodyPredicate").build(),
						AzAnimationController.builder(this, "attackPredicate").build());
	}

	@Override
	public @NotNull ResourceLocation getAnimationLocation(HarpyEntity animatable) {
		return ANIMATIONS;
	}

	@Override
	public void setCustomAnimations(HarpyEntity animatable, float partialTicks) {
		AzBoneCache boneCache = this.context().boneCache();

		AzBone head = boneCache.getBakedModel().getBoneOrNull("Head");
		float netHeadYaw = animatable.getYHeadRot() - animatable.yBodyRot;
		float headPitch = animatable.getXRot();
		netHeadYaw = Mth.clamp(netHeadYaw, -65f, 65f);
		headPitch = Mth.clamp(headPitch, -90f, 30f);
		// While swimming, the head is left to the clips. Otherwise yaw relative to the body is
		// clamped to ±65° and pitch to -90..30, and both are negated into radians. For example,
		// pitch 45 clamps to 30, so rotX becomes about -0.52.
		if(!animatable.isSwimming()) {
			head.setRotX(-headPitch * Mth.DEG_TO_RAD);
			head.setRotY(-netHeadYaw * Mth.DEG_TO_RAD);
		}
	}

}
