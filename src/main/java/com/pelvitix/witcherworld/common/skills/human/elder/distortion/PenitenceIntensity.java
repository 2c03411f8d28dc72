/*
 * Defines a three-level upgrade under Penitence with two level lookups, which ElderDash uses to
 * widen its ray search and raise ray damage.
 */
package com.pelvitix.witcherworld.common.skills.human.elder.distortion;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

public class PenitenceIntensity extends WitcherAbilityType {

    public static int maxLevel = 3;

    public static final PenitenceIntensity INSTANCE = new PenitenceIntensity();

    public PenitenceIntensity() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "human_penitence_intensity"), new Penitence(), maxLevel, 23, MutagenType.BLUE);

    }

    /**
     * Extra horizontal blocks added to ElderDash's 2-block search box; unknown levels fall back to
     * the level 1 value of 2.
     */
    public static int getRangePerLevel(int currentLevel) {
        return switch (currentLevel) {
            case 1 -> 2;
            case 2 -> 3;
            case 3 -> 4;
            default -> 2;
        };
    }

    /**
     * Percent of ElderDash's base ray damage added on top: 20, 50 or 100, with other levels
     * falling back to 20.
     */
    public static int getDmgPercentPerLevel(int currentLevel) {
        return switch (currentLevel) {
            case 1 -> 20;
            case 2 -> 50;
            case 3 -> 100;
            default -> 20;
        };
    }

}
