package com.pelvitix.witcherworld.common.mobeffects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Marker effect: the absorb and discharge logic lives in Quen.Events and the shield is drawn by QuenShieldLayer.
 */
public class QuenEffect extends MobEffect {
    /**
     * No tick behaviour; other code acts on whether the effect is present.
     */
    public QuenEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
