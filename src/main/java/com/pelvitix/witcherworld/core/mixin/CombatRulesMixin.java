package com.pelvitix.witcherworld.core.mixin;

import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(CombatRules.class)
public class CombatRulesMixin {

        /**
         * Replaces the vanilla armor formula with a flat reduction by the armor value. When the armor
         * exceeds the damage, a quarter of the excess is returned instead.
         */
        @Inject(method = "getDamageAfterAbsorb", at = @At("RETURN"), cancellable = true, locals = LocalCapture.CAPTURE_FAILSOFT)
        private static void getDamageAfterAbsorb(LivingEntity pLivingEntity, float pDamage, DamageSource pDamageSource, float pArmorValue, float pArmorToughness, CallbackInfoReturnable<Float> ci, float f) {

            // This runs at RETURN and overwrites the vanilla result. Toughness is ignored.
            float armor_reduced = pDamage - pArmorValue;
            // 10 damage against 4 armor gives 6. 4 damage against 8 armor gives max(1, -4) = 1.
            // Equal values give 0, and the result is never negative.
            float min_dmg = Math.max(Math.abs((armor_reduced * 25.0F / 100.0F)), armor_reduced);

            ci.setReturnValue(min_dmg);
        }
}
