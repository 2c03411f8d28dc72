package com.pelvitix.witcherworld.common.mobeffects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Carries only the dodge and speed modifiers that EffectRegistry adds.
 */
public class ReflexesEffect extends MobEffect {
    /**
     * Nothing to tick; its work is done entirely through attribute modifiers.
     */
    public ReflexesEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
