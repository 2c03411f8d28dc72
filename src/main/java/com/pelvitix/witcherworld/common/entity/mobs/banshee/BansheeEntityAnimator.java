/*
 * Supplies the banshee's animation file and three named animation controllers to AzureLib. Each
 * frame it also turns the model's Head bone toward where the banshee looks, clamping the yaw
 * relative to the body and the pitch, and skips this while swimming.
 */
package com.pelvitix.witcherworld.common.entity.mobs.banshee;

import mod.azure.azurelib.common.animation.cache.AzBoneCache;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzEntityAnimator;
import mod.azure.azurelib.common.model.AzBone;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

public class BansheeEntityAnimator extends AzEntityAnimator<BansheeEntity> {
    /**
     * The same animation file is returned for every banshee, whatever its state.
     */
    private static final ResourceLocation ANIMATIONS = ResourceLocation
            .fromNamespaceAndPath("witcherworld", "animations/entity/banshee.animation.new.json");

    /**
     * Adds animation controllers to the container
     *
     * @param animationControllerContainer The container to add controllers to
     */
    public void registerControllers(AzAnimationControllerContainer<BansheeEntity> animationControllerContainer) {
        animationControllerContainer.add(AzAnimationController.builder(this, "bodyPredicate").build(),
                AzAnimationController.builder(this, "attackPredicate").build(),
                AzAnimationController.builder(this, "legsPredicate").build());
    }

    @Override
    public @NotNull ResourceLocation getAnimationLocation(BansheeEntity animatable) {
        return ANIMATIONS;
    }

    @Override
    public void setCustomAnimations(BansheeEntity animatable, float partialTicks) {
        AzBoneCache boneCache = context().boneCache();
        AzBone head = boneCache.getBakedModel().getBoneOrNull("Head");
        // Yaw is taken relative to the body, so a head at 100 degrees over a body at 10 gives 90,
        // which the clamp below cuts to 65.
        float netHeadYaw = animatable.getYHeadRot() - animatable.yBodyRot;
        float headPitch = animatable.getXRot();
        netHeadYaw = Mth.clamp(netHeadYaw, -65.0F, 65.0F);
        headPitch = Mth.clamp(headPitch, -90.0F, 30.0F);
        if (!animatable.isSwimming()) {
            // Negated and converted from degrees to radians, so a pitch of 30 becomes about -0.52.
            head.setRotX(-headPitch * 0.017453292F);
            head.setRotY(-netHeadYaw * 0.017453292F);
        }
    }
}
