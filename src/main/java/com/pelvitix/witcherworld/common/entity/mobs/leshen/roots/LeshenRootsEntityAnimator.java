/*
 * Animates the roots entity through a single controller named base_controller, the one the
 * dispatcher's spawn command addresses. Every animation is resolved from one fixed JSON resource
 * in the witcherworld namespace.
 */
package com.pelvitix.witcherworld.common.entity.mobs.leshen.roots;

import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzEntityAnimator;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class LeshenRootsEntityAnimator extends AzEntityAnimator<LeshenRoots> {

    private static final ResourceLocation ANIMATIONS = ResourceLocation.fromNamespaceAndPath("witcherworld", "animations/entity/leshen_roots.animation.json");

    @Override
    public void registerControllers(AzAnimationControllerContainer<LeshenRoots> animationControllerContainer) {
        // The controller name must match the name used by the dispatcher's command, or that
        // command has no controller to reach.
        animationControllerContainer.add(AzAnimationController.builder(this, "base_controller").build());

    }

    @Override
    @NotNull
    public ResourceLocation getAnimationLocation(LeshenRoots animatable) {
        return ANIMATIONS;
    }
}
