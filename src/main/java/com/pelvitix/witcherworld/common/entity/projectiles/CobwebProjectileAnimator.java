/*
 * Gives AzureLib the animation file and a single controller named "motion_controller" for the
 * cobweb projectile. Bones move only through that file's animations, because setCustomAnimations
 * makes no per-frame changes.
 */
package com.pelvitix.witcherworld.common.entity.projectiles;

import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzEntityAnimator;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class CobwebProjectileAnimator extends AzEntityAnimator<CobwebProjectile> {

    /**
     * Every projectile instance resolves to this same path in the witcherworld namespace.
     */
    private static final ResourceLocation ANIMATIONS = ResourceLocation.fromNamespaceAndPath("witcherworld", "animations/entity/cobweb_pro.anim.json");

    @Override
    public void registerControllers(AzAnimationControllerContainer<CobwebProjectile> animationControllerContainer) {
        // Any animation command aimed at this projectile must use this controller name.
        animationControllerContainer.add(AzAnimationController.builder(this, "motion_controller").build());
    }

    @Override
    public @NotNull ResourceLocation getAnimationLocation(CobwebProjectile animatable) {
        return ANIMATIONS;
    }

    @Override
    public void setCustomAnimations(CobwebProjectile animatable, float partialTicks) {

    }
}
