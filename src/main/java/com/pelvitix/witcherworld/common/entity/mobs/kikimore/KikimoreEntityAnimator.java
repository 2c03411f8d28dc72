/*
 * Runs kikimore animations from one JSON file across three controllers: body, attack and legs.
 * Each frame it also turns the head bone toward where the entity is looking, within set limits.
 */
package com.pelvitix.witcherworld.common.entity.mobs.kikimore;

import mod.azure.azurelib.common.animation.controller.AzAnimationController;
import mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.common.animation.impl.AzEntityAnimator;
import mod.azure.azurelib.common.model.AzBone;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

public class KikimoreEntityAnimator extends AzEntityAnimator<AbstractKikimore> {
    /**
     * This one animation file serves every controller registered below.
     */
    private static final ResourceLocation ANIMATIONS = ResourceLocation.fromNamespaceAndPath("witcherworld", "animations/entity/kikimore.animation.json");

    @Override
    public void registerControllers(AzAnimationControllerContainer<AbstractKikimore> animationControllerContainer) {
        // These names must match the controllers KikimoreAnimationDispatcher sends commands to.
        animationControllerContainer.add(
                AzAnimationController.builder(this, "bodyPredicate").build(),
                AzAnimationController.builder(this, "attackPredicate").build(),
                AzAnimationController.builder(this, "legsPredicate").build()
        );
    }

    @Override
    public @NotNull ResourceLocation getAnimationLocation(AbstractKikimore animatable) {
        return ANIMATIONS;
    }

    @Override
    public void setCustomAnimations(AbstractKikimore animatable, float partialTicks) {
        // If the baked model has no bone named head, head tracking is skipped for that frame.
        AzBone head = this.context().boneCache().getBakedModel().getBoneOrNull("head");
        if (head == null) {
            return;
        }
        // The head yaw is taken relative to the body and clamped to ±65°. Example: head at 100°
        // and body at 20° gives 80°, which is clamped to 65°.
        float netHeadYaw = Mth.clamp(animatable.getYHeadRot() - animatable.yBodyRot, -65.0F, 65.0F);
        // Pitch is limited to 90° upward and 30° downward, in Minecraft's convention where
        // negative pitch looks up.
        float headPitch = Mth.clamp(animatable.getXRot(), -90.0F, 30.0F);
        // Both angles are negated and converted from degrees to radians before being set on the
        // bone.
        head.setRotX(-headPitch * Mth.DEG_TO_RAD);
        head.setRotY(-netHeadYaw * Mth.DEG_TO_RAD);
    }
}
