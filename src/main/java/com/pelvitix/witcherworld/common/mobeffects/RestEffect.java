package com.pelvitix.witcherworld.common.mobeffects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Carries only the regeneration or resistance modifiers that EffectRegistry adds.
 */
public class RestEffect extends MobEffect {
    /**
     * Empty body on purpose: the registered modifiers are the whole effect.
     */
    public RestEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
