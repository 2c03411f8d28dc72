/*
 * Replaces the 2.0 literal in the guardian's hurt method with a third of its attack damage on the
 * server side.
 */
package com.pelvitix.witcherworld.core.mixin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(Guardian.class)
public abstract class GuardianMixin extends Monster {

    protected GuardianMixin(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @ModifyConstant(method="hurt", constant = @Constant(floatValue = 2.0f), require = 0)
    private float hurtMixin(float original) {
        if (level() instanceof ServerLevel) {
            // The cast applies to the attribute value before the float division: attack damage 6
            // gives 2, and 9 gives 3.
            return (float) getAttributeValue(Attributes.ATTACK_DAMAGE) / 3;
        }
        // Client-side calls keep the literal 2.
        return original;
    }
}
