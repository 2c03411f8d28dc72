/*
 * Defines two client arm-pose transformers and wraps each in an EnumProxy that supplies the
 * constructor arguments for an extended HumanoidModel.ArmPose constant, where true marks the pose
 * as two-handed. Both poses move with the entity's remaining use ticks.
 */
package com.pelvitix.witcherworld.core.registry;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.fml.common.asm.enumextension.EnumProxy;
import net.neoforged.neoforge.client.IArmPoseTransformer;

public class ArmPoseRegistry
{
    /**
     * The posed arm's pitch follows the head pitch, clamped to -0.8..0.6, minus 1.4835298 radians,
     * plus f2 = |cos(πf/5)|·0.05, which repeats every 5 ticks; at f=0 with a level head, xRot is
     * -1.4335. Yaw is offset by π/6, negative for the right arm and positive for the left.
     */
    public static void bearJar(HumanoidModel<?> model, LivingEntity entity, HumanoidArm arm)
    {
        float f = entity.getUseItemRemainingTicks();
        float f2 = Mth.abs(Mth.cos(f / 5F * (float) Math.PI) * 0.05F);

        if (arm == HumanoidArm.RIGHT)
        {
            model.rightArm.xRot = Mth.clamp(model.head.xRot, -0.8F, 0.6F) - 1.4835298F + f2;
            model.rightArm.yRot = model.head.yRot - ((float) Math.PI / 6F);
        }
        else
        {
            model.leftArm.xRot = Mth.clamp(model.head.xRot, -0.8F, 0.6F) - 1.4835298F + f2;
            model.leftArm.yRot = model.head.yRot + ((float) Math.PI / 6F);
        }
    }
    
    /**
     * arm is the main hand, held at a fixed -0.7 pitch; the other arm sways in pitch with a
     * 20-tick sine and in roll with a 24-tick cosine, each up to 0.05 radians.
     */
    public static void lute(HumanoidModel<?> model, LivingEntity entity, HumanoidArm arm)
    {
        float f = entity.getUseItemRemainingTicks();
        float f2 = Mth.sin(f / 10F * (float) Math.PI) * 0.05F;
        float f3 = Mth.cos(f / 12F * (float) Math.PI) * 0.05F;
        boolean rightHanded = arm == HumanoidArm.RIGHT;
        
        ModelPart mainHand = rightHanded ? model.rightArm : model.leftArm;
        mainHand.xRot = -0.7F;
        
        ModelPart offHand = rightHanded ? model.leftArm : model.rightArm;
        offHand.xRot = -1.4F + f2;
        offHand.yRot = rightHanded ? 0.2F : -0.2F;
        offHand.zRot = f3;
    }
    
    public static final EnumProxy<HumanoidModel.ArmPose> BEER_ENUM_PROXY = new EnumProxy<>(HumanoidModel.ArmPose.class, true, (IArmPoseTransformer) ArmPoseRegistry::bearJar);
    
    public static final EnumProxy<HumanoidModel.ArmPose> LUTE_ENUM_PROXY = new EnumProxy<>(HumanoidModel.ArmPose.class, true, (IArmPoseTransformer) ArmPoseRegistry::lute);
}
