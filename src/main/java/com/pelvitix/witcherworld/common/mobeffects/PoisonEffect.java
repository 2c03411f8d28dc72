package com.pelvitix.witcherworld.common.mobeffects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Periodic magic damage whose rate rises with the amplifier.
 */
public class PoisonEffect extends MobEffect {
    public PoisonEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // Hurts every 25 >> amplifier ticks, becoming every tick from amplifier 5 up.
        int flag = 25 >> amplifier;
        // Example: amplifier 0 hurts every 25 ticks, 1 every 12, 2 every 6 and 3 every 3. A zero
        // divisor never reaches the modulus.
        if (flag > 0) {
            return duration % flag == 0;
        } else {
            return true;
        }
    }

    @Override
    public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
        // Poison alone never kills: it stops at half a heart.
        if (livingEntity.getHealth() > 1.0F) {
            // One point per call, dealt as magic damage.
            livingEntity.hurt(livingEntity.damageSources().magic(), 1.0F);
        }
        return true;
    }
}
