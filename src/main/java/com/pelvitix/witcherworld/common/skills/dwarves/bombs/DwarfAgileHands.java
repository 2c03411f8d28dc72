/*
 * Defines a four-level red-mutagen ability, linked to DwarfHeavyArtillery.INSTANCE, together with
 * a table that turns a level into a percentage.
 */
package com.pelvitix.witcherworld.common.skills.dwarves.bombs;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

public class DwarfAgileHands extends WitcherAbilityType {

    /**
     * Declared before INSTANCE so it already holds 4 when the constructor reads it during class
     * initialization; below INSTANCE the constructor would see 0.
     */
    public static int maxLevel = 4;

    public static final DwarfAgileHands INSTANCE = new DwarfAgileHands();

    public DwarfAgileHands(){

        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "dwarf_agile_hands"),
                DwarfHeavyArtillery.INSTANCE,
                maxLevel,
                12,
                MutagenType.RED);

    }

    /**
     * Levels 1 to 4 give 10, 30, 50 and 70; any other level, such as 0 or 5, falls through to 10.
     */
    public static double getPercentPerLevel(int level) {
        switch (level) {
            case 1:
                return 10;
            case 2:
                return 30;
            case 3:
                return 50;
            case 4:
                return 70;
        }
        return 10;
    }
}
