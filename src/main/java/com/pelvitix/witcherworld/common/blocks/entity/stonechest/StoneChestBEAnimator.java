/*
 * Animator for the stone chest block entity. It registers a single controller and points every
 * chest at the same animation file.
 */
package com.pelvitix.witcherworld.common.blocks.entity.stonechest;

import mod.azure.azurelib.common.animation.AzAnimatorConfig;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzBlockAnimator;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class StoneChestBEAnimator extends AzBlockAnimator<StoneChestBlockEntity> {

    /**
     * Resolves to the witcherworld namespace, animations/none.animation.json.
     */
    private static final ResourceLocation ANIMATIONS = ResourceLocation.fromNamespaceAndPath("witcherworld",  "animations/none.animation.json");

    public StoneChestBEAnimator() {
        super(AzAnimatorConfig.defaultConfig());
    }

    @Override
    public void registerControllers(AzAnimationControllerContainer<StoneChestBlockEntity> animationControllerContainer) {
        // One controller named base_controller, built with no extra settings in this class.
        animationControllerContainer.add(AzAnimationController.builder(this, "base_controller").build());
    }


    @Override
    public @NotNull ResourceLocation getAnimationLocation(StoneChestBlockEntity animatable) {
        // Returns the same location for every chest; the instance passed in is not read.
        return ANIMATIONS;
    }
}
