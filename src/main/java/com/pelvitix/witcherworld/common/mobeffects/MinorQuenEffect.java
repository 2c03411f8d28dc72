package com.pelvitix.witcherworld.common.mobeffects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Marker effect: Quen absorbs one hit while it is present and QuenShieldLayer draws it.
 */
public class MinorQuenEffect extends MobEffect {
    /**
     * Has no tick behaviour of its own; only its presence on an entity matters.
     */
    public MinorQuenEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
