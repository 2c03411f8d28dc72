package com.pelvitix.witcherworld.common.mobeffects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Carries only the sign intensity modifier that EffectRegistry adds.
 */
public class SignIntensifyEffect extends MobEffect {
    /**
     * No overrides; the intensity modifier alone gives this effect its meaning.
     */
    public SignIntensifyEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
