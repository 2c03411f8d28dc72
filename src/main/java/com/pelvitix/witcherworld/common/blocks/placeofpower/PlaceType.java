package com.pelvitix.witcherworld.common.blocks.placeofpower;

import com.pelvitix.witcherworld.core.registry.EffectRegistry;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;

/**
 * Which sign a place of power strengthens.
 */
public enum PlaceType {
    IGNI,
    AARD,
    QUEN,
    AXII,
    YRDEN;

    /**
     * The sign intensity effect granted at a place of this type.
     */
    public Holder<MobEffect> getEffect() {
        // A switch expression must cover every constant, so a new place type does not compile
        // until it has an effect here.
        return switch (this) {
            case IGNI -> EffectRegistry.IGNI_INTENSIFY;
            case AARD -> EffectRegistry.AARD_INTENSIFY;
            case QUEN -> EffectRegistry.QUEN_INTENSIFY;
            case AXII -> EffectRegistry.AXII_INTENSIFY;
            case YRDEN -> EffectRegistry.YRDEN_INTENSIFY;
        };
    }
}
