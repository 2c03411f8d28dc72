package com.pelvitix.witcherworld.common.skills.witcher.signs.quen;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

/**
 * Quen passive that reflects a percentage of the absorbed damage back at a living attacker, as
 * handled in Quen.Events. Its parent is a fresh QuenIntensity, not INSTANCE.
 */
public class QuenDischarge extends WitcherAbilityType {
    public static int maxLevel = 5;

    public static final QuenDischarge INSTANCE = new QuenDischarge();

    public QuenDischarge() {
        // Every construction creates its own QuenIntensity as parent, so the parent is never the
        // same object as QuenIntensity.INSTANCE.
        super(ResourceLocation.fromNamespaceAndPath("witcherworld","quen_discharge"), new QuenIntensity(), maxLevel,28, MutagenType.BLUE);
    }

    /**
     * Percent of the absorbed damage reflected, 10 to 50 in steps of 10. Any other level gets 10.
     */
    public static int getPercentPerLevel(int level){
        // Example: at level 3, absorbing a 30-damage hit sends 9 back (30 × 30 / 100).
        return switch (level) {
            case 1 -> 10;
            case 2 -> 20;
            case 3 -> 30;
            case 4 -> 40;
            case 5 -> 50;
            default -> 10;
        };
    }
}
