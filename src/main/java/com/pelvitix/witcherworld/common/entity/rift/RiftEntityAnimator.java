/*
 * Points AzureLib at the rift animation file and registers one controller, "base_controller", the
 * name every RiftAnimationDispatcher command targets. setCustomAnimations is empty, so bones
 * follow only the file's animations.
 */
package com.pelvitix.witcherworld.common.entity.rift;

import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzEntityAnimator;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class RiftEntityAnimator extends AzEntityAnimator<RiftEntity> {
    private static final ResourceLocation ANIMATIONS = ResourceLocation.fromNamespaceAndPath("witcherworld", "animations/entity/rift.animation.json");

    @Override
    public void registerControllers(AzAnimationControllerContainer<RiftEntity> animationControllerContainer) {
        // Renaming this controller would leave the dispatcher's idle, open and close commands with
        // no matching controller.
        animationControllerContainer.add(AzAnimationController.builder(this, "base_controller").build());
    }

    @Override
    public @NotNull ResourceLocation getAnimationLocation(RiftEntity animatable) {
        return ANIMATIONS;
    }

    @Override
    public void setCustomAnimations(RiftEntity animatable, float partialTicks) {

    }
}
