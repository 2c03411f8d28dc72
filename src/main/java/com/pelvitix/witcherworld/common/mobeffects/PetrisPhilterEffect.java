package com.pelvitix.witcherworld.common.mobeffects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Carries the sign intensity modifier that EffectRegistry adds; the base effect scales it by amplifier.
 */
public class PetrisPhilterEffect extends MobEffect {
    /**
     * No tick behaviour: all it does comes through the attribute modifier.
     */
    public PetrisPhilterEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
