/*
 * Declares the fixative ability, with a new OilReplenishment as its second constructor argument,
 * and maps each level to a percentage.
 */
package com.pelvitix.witcherworld.common.skills.witcher.alchemy.oils;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

public class Fixative extends WitcherAbilityType {
    public static int maxLevel = 3;
    public static final Fixative INSTANCE = new Fixative();
    public Fixative() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "fixative"), new OilReplenishment(), maxLevel, 23,MutagenType.GREEN);
    }

    public static int getPercentPerLevel(int level) {
        // Levels map to 33, 50 and 78; out-of-range levels fall back to 33, which is level 1's
        // value.
        return switch (level) {
            case 1 -> 33;
            case 2 -> 50;
            case 3 -> 78;
            default -> 33;
        };
    }
}
