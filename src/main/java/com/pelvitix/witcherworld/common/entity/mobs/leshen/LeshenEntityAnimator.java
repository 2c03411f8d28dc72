/*
 * Gives the Leshen a single animation controller and turns its head toward where it is looking.
 * Each frame it also moves the roots attack on when the attack timer reaches 0: from state 2 to
 * the 30-tick reverse-vine state 3, and from state 3 back to 0. It consumes the entity's reset
 * flag by clearing the current animation.
 */
package com.pelvitix.witcherworld.common.entity.mobs.leshen;

import com.pelvitix.witcherworld.core.registry.SoundRegistry;

import mod.azure.azurelib.common.animation.cache.AzBoneCache;
import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzEntityAnimator;
import mod.azure.azurelib.common.model.AzBone;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

public class LeshenEntityAnimator extends AzEntityAnimator<LeshenEntity> {
    private static final ResourceLocation ANIMATIONS = ResourceLocation.fromNamespaceAndPath("witcherworld", "animations/entity/leshen.animation.json");

    @Override
    public void registerControllers(AzAnimationControllerContainer<LeshenEntity> animationControllerContainer) {
        animationControllerContainer.add(AzAnimationController.builder(this, "motion_controller").build());
    }

    @Override
    public @NotNull ResourceLocation getAnimationLocation(LeshenEntity animatable) {
        return ANIMATIONS;
    }

    @Override
    public void setCustomAnimations(LeshenEntity animatable, float partialTick) {
        // The literals 2 and 3 are ROOTS_STATE and END_ROOTS_STATE. The new 30-tick timer decides
        // when state 3 ends.
        if (animatable.getAttackTimer() == 0){
            if (animatable.isSameState(2)){
                animatable.setState(3);
                getAnimationControllerContainer().getOrNull("motion_controller").setCurrentAnimation(null);
                animatable.dispatcher.reverse_vines(animatable);
                animatable.setAttackTimer(30);
                animatable.playSound(SoundRegistry.LESHEN_CAST_ROOTS.get());
            } else if (animatable.isSameState(3)){
                animatable.setState(0);
                animatable.setResetAnim(true);
            }
        }
        // The flag is cleared after one use. Clearing the animation lets the next walk or idle
        // dispatch start fresh.
        if (animatable.getResetAnim()){
            getAnimationControllerContainer().getOrNull("motion_controller").setCurrentAnimation(null);
            animatable.setResetAnim(false);
        }
        final AzBoneCache boneCache = this.context().boneCache();
        final AzBone head = boneCache.getBakedModel().getBoneOrNull("Head");
        // Head yaw is taken relative to the body and clamped to ±65°, and pitch to -90..30°. For
        // example, a head yaw of 100 with body 20 gives 80, which clamps to 65°, about 1.13 rad,
        // applied negated. The head is only turned in state 0 and when not swimming.
        float netHeadYaw = animatable.getYHeadRot() - animatable.yBodyRot;
        float headPitch = animatable.getXRot();
        netHeadYaw = Mth.clamp(netHeadYaw, -65f, 65f);
        headPitch = Mth.clamp(headPitch, -90, 30f);
        if(!animatable.isSwimming() && animatable.isSameState(0)){
            head.setRotX(-headPitch * Mth.DEG_TO_RAD);
            head.setRotY(-netHeadYaw * Mth.DEG_TO_RAD);
        }
    }
}
