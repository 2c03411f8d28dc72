package com.pelvitix.witcherworld.common.entity.mobs.drowned;

import mod.azure.azurelib.common.animation.cache.AzBoneCache;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzEntityAnimator;
import mod.azure.azurelib.common.model.AzBone;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

/**
 * Drives the drowned model and turns its head to follow the look direction while not swimming.
 */
public class DrownedEntityAnimator extends AzEntityAnimator<DrownedEntity> {

    private static final ResourceLocation ANIMATIONS = ResourceLocation.fromNamespaceAndPath("witcherworld", "animations/entity/drowned.anim.json");

    /**
     * These names must match those used by DrownedAnimationDispatcher, or its commands find no
     * controller.
     */
    public void registerControllers(AzAnimationControllerContainer<DrownedEntity> animationControllerContainer) {
        animationControllerContainer.add(
                AzAnimationController.builder(this, "bodyPredicate").build(), // This controller animates the Entity Body
                AzAnimationController.builder(this, "attackPredicate").build(), // This controller animates the attacks
                AzAnimationController.builder(this, "legsPredicate").build() // This controller only animates moving animations (walk, swim)
        );
    }

    @Override
    public @NotNull ResourceLocation getAnimationLocation(DrownedEntity animatable) {
        return ANIMATIONS;
    }

    /**
     * Runs custom logic to continuously modify the entity's model.
     * Here the head bone is rotated to follow the entity's look direction while not swimming.
     * @param animatable The animatable
     * @param partialTicks The partial ticks, useful for smoothness between frames
     */
    @Override
    public void setCustomAnimations(DrownedEntity animatable, float partialTicks) {
        AzBoneCache boneCache = this.context().boneCache();
// #### Head Rotation Start
        AzBone head = boneCache.getBakedModel().getBoneOrNull("Head");

        // Head yaw is taken relative to the body, because the head bone already turns with the
        // body.
        float netHeadYaw = animatable.getYHeadRot() - animatable.yBodyRot;
        float headPitch = animatable.getXRot();

        // Clamped to 65 degrees either side and 90 up to 30 down, so extreme look angles cannot
        // twist the neck past the model's limits.
        netHeadYaw = Mth.clamp(netHeadYaw, -65.0F, 65.0F);
        headPitch = Mth.clamp(headPitch, -90.0F, 30.0F);

        // While swimming the swim animation owns the head, so no manual rotation is applied.
        if (!animatable.isSwimming()) {
            head.setRotX(-headPitch * ((float) Math.PI / 180F));
            head.setRotY(-netHeadYaw * ((float) Math.PI / 180F));
        }
// #### Head Rotation End
    }
}
