package com.pelvitix.witcherworld.common.entity.mobs.aracha;

import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzEntityAnimator;
import mod.azure.azurelib.common.model.AzBone;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

public class ArachaEntityAnimator extends AzEntityAnimator<ArachaEntity> {
    private static final ResourceLocation ANIMATIONS = ResourceLocation.fromNamespaceAndPath("witcherworld", "animations/entity/aracha.anim.new.json");

    /**
     * Registers the animation controllers for managing animations of this animator.
     *
     * @param animationControllerContainer The container for registering animation controllers.
     */
    public void registerControllers(AzAnimationControllerContainer<ArachaEntity> animationControllerContainer) {
        // These names must match the controllers the dispatcher sends commands to; legsPredicate
        // is also stopped by name in ArachaEntity.tick.
        animationControllerContainer.add(
                AzAnimationController.builder(this, "bodyPredicate").build(),
                AzAnimationController.builder(this, "attackPredicate").build(),
                AzAnimationController.builder(this, "legsPredicate").build()
        );
    }

    /**
     * Retrieves the location of the animations associated with the given entity.
     *
     * @param animatable The entity for which to retrieve the animations location.
     * @return A non-null {@link ResourceLocation} representing the location of the animations
     *         for the given entity.
     */
    @Override
    public @NotNull ResourceLocation getAnimationLocation(ArachaEntity animatable) {
        return ANIMATIONS;
    }

    /**
     * Applies custom animations to the given entity using the provided partial tick value.
     * This method manipulates the model's bones to produce dynamic effects such as
     * head rotation, based on the entity's pitch, yaw, and other attributes.
     *
     * @param animatable The entity to which the custom animations are applied.
     * @param partialTicks The fractional tick time used for smooth interpolation between frames.
     */
    @Override
    public void setCustomAnimations(ArachaEntity animatable, float partialTicks) {
        final var boneCache = this.context().boneCache();
        AzBone head = boneCache.getBakedModel().getBoneOrNull("head");
        // Head yaw is relative to the body and clamped to ±65 degrees; pitch is clamped to -90..30
        // so the head cannot bend past the model.
        float netHeadYaw = animatable.getYHeadRot() - animatable.yBodyRot;
        float headPitch = animatable.getXRot();
        netHeadYaw = Mth.clamp(netHeadYaw, -65.0f, 65.0f);
        headPitch = Mth.clamp(headPitch, -90.0f, 30.0f);
        // The head is not rotated while swimming; otherwise the values are negated and converted
        // from degrees to radians, e.g. 30 degrees becomes about -0.524.
        if (!animatable.isSwimming()) {
            head.setRotX(-headPitch * ((float)Math.PI / 180));
            head.setRotY(-(netHeadYaw * ((float)Math.PI / 180)));
        }
    }
}
