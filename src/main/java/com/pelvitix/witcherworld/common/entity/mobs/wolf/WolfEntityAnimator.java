package com.pelvitix.witcherworld.common.entity.mobs.wolf;

import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzEntityAnimator;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

/**
 * Client-side animator that binds the wolf to its animation file and to the controller the
 * dispatcher sends commands to.
 */
public class WolfEntityAnimator extends AzEntityAnimator<WolfEntity> {

    private static final ResourceLocation ANIMATIONS = ResourceLocation.fromNamespaceAndPath("witcherworld",
            "animations/entity/wolf.animation.json");

    /**
     * Registers the motion controller that the animation commands are sent to.
     */
    @Override
    public void registerControllers(AzAnimationControllerContainer<WolfEntity> container) {
        // The name must equal "motion_controller" in WolfAnimationDispatcher, or its commands
        // reach no controller.
        container.add(AzAnimationController.builder(this, "motion_controller")
                .build());
      
    }

    /**
     * Return the source location of the animations. This is the location where
     * the animation file is located for the given animatable.
     *
     * @param entity The animatable instance being queried
     */
    @Override
    public @NotNull ResourceLocation getAnimationLocation(WolfEntity entity) {
        // Every wolf shares one animation file no matter which instance is passed in.
        return ANIMATIONS;
    }

    @Override
    public void setCustomAnimations(WolfEntity entity, float partialTick) {
    }

  
}
