/*
 * Feeds a player every tick while the effect lasts, with more food at higher amplifiers; the food
 * data is changed only on the server.
 */
package com.pelvitix.witcherworld.common.mobeffects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Feeds a player every tick, like vanilla saturation.
 */
public class SatietyEffect extends MobEffect {
    public SatietyEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
        if (!livingEntity.level().isClientSide && livingEntity instanceof Player player) {
            // Amplifier 0 adds 1 food point per tick and amplifier 2 adds 3, each with a
            // saturation modifier of 1.0.
            player.getFoodData().eat(amplifier + 1, 1.0F);
        }
        return true;
    }
}
