/*
 * Defines the magic_trap ability (three levels, blue mutagen) as a shared INSTANCE, and maps its
 * level to the percentage bonus that the Yrden damage handler reads.
 */
package com.pelvitix.witcherworld.common.skills.witcher.signs.yrden;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

public class MagicTrap extends WitcherAbilityType {

    public static int maxLevel = 3;

    public MagicTrap() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "magic_trap"), null, maxLevel, 0, MutagenType.BLUE);
    }

    public static final MagicTrap INSTANCE = new MagicTrap();

    /**
     * Levels 1 to 3 give 5, 15 and 25. Any other level, including 0, gives 0.
     */
    public static int getPercentPerLevel(int level) {
        return switch (level) {
            case 1 -> 5;
            case 2 -> 15;
            case 3 -> 25;
            default -> 0;
        };
    }

}
