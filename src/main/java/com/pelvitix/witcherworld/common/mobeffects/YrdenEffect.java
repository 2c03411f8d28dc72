package com.pelvitix.witcherworld.common.mobeffects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Carries only the slowdown modifiers that EffectRegistry adds; Yrden checks for its presence.
 */
public class YrdenEffect extends MobEffect {
    /**
     * No overrides; its slowdown comes from modifiers, and its presence is what Yrden checks.
     */
    public YrdenEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
