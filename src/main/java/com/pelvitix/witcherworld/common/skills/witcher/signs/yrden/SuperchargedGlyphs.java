package com.pelvitix.witcherworld.common.skills.witcher.signs.yrden;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

/**
 * Passive Yrden upgrade: the trap damages the entities inside it once per second (YrdenEntity).
 * Its parent is a fresh YrdenIntensity, not INSTANCE.
 */
public class SuperchargedGlyphs extends WitcherAbilityType {
    public static int maxLevel = 5;

    public static final SuperchargedGlyphs INSTANCE = new SuperchargedGlyphs();

    public SuperchargedGlyphs() {
        // Every construction builds a new YrdenIntensity parent.
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "supercharged_glyphs"), new YrdenIntensity(), maxLevel, 28, MutagenType.BLUE);
    }

    /**
     * Damage dealt each second; any level outside 1 to 5 falls back to the level-1 value.
     */
    public static int getDamagePerLevel(int level) {
        // Damage equals level plus one. For example, level 5 deals 6 each second, so 30 over a
        // five-second stay.
        return switch (level) {
            case 1 -> 2;
            case 2 -> 3;
            case 3 -> 4;
            case 4 -> 5;
            case 5 -> 6;
            default -> 2;
        };
    }
}
