/*
 * An effect with no behaviour of its own. It allows a tick every tick, but the tick only calls the
 * base MobEffect implementation and keeps the effect active.
 */
package com.pelvitix.witcherworld.common.mobeffects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class ExhaustionMinorQuenEffect extends MobEffect {
    public ExhaustionMinorQuenEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
        super.applyEffectTick(livingEntity, amplifier);

        return true;
    }
}
