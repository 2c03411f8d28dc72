/*
 * Declares the refreshment ability, with HeightenedTolerance.INSTANCE as its second constructor
 * argument, and maps its level to a value through getHealPerLevel.
 */
package com.pelvitix.witcherworld.common.skills.witcher.alchemy.potions;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

public class Refreshment extends WitcherAbilityType {
    public static int maxLevel = 3;
    public static final Refreshment INSTANCE = new Refreshment();
    public Refreshment() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "refreshment"), HeightenedTolerance.INSTANCE, maxLevel, 6,MutagenType.GREEN);
    }


    public static int getHealPerLevel(int level) {
        // Levels 1 to 3 give 4, 8 and 16, doubling at each step; any other level gives 16.
        return switch (level) {
            case 1 -> 4;
            case 2 -> 8;
            case 3 -> 16;
            default -> 16;
        };
    }
}
