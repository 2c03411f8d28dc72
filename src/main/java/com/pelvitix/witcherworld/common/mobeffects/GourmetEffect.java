package com.pelvitix.witcherworld.common.mobeffects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Granted for 24000 ticks after a meal by the Gourmet skills: slowly regenerates health.
 */
public class GourmetEffect extends MobEffect {
    public GourmetEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // One heal every 100 ticks, whatever the amplifier.
        return duration % 100 == 0;
    }

    @Override
    public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
        // Heals one point only while below maximum health. Returning true keeps the effect running
        // until its duration ends.
        if (livingEntity.getHealth() < livingEntity.getMaxHealth()) {
            livingEntity.heal(1.0F);
        }
        return true;
    }
}
