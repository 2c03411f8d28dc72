/*
 * Supplies AzureLib with the wolf's animation setup: one controller named "motion_controller" and
 * one animation file shared by every wolf.
 */
package com.pelvitix.witcherworld.common.entity.mobs.witcherwolf;

import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzEntityAnimator;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class WitcherWolfEntityAnimator extends AzEntityAnimator<WitcherWolf> {

    private static final ResourceLocation ANIMATIONS = ResourceLocation.fromNamespaceAndPath("witcherworld", "animations/entity/witcher_wolf.animation.json");

    @Override
    public void registerControllers(AzAnimationControllerContainer<WitcherWolf> animationControllerContainer) {
        // This name must match the controller name used in WitcherWolfAnimationDispatcher's
        // commands, or those commands have no controller to drive.
        animationControllerContainer.add(
                AzAnimationController.builder(this, "motion_controller")
                        .build()
        );
    }

    @Override
    public @NotNull ResourceLocation getAnimationLocation(WitcherWolf animatable) {
        // Ignores the animatable, so every variant uses the same animation file.
        return ANIMATIONS;
    }
}
