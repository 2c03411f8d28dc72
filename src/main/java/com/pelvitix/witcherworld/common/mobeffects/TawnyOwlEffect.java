package com.pelvitix.witcherworld.common.mobeffects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Carries only the stamina regeneration modifier that EffectRegistry adds.
 */
public class TawnyOwlEffect extends MobEffect {
    /**
     * No tick logic; the stamina modifier is the effect's only work.
     */
    public TawnyOwlEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
