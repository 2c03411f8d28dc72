/*
 * Upgrade ability under the minor Yrden song whose level sets the slowness that song applies to
 * specters.
 */
package com.pelvitix.witcherworld.common.skills.bard.songs.yrden;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

public class MinorYrdenTrap extends WitcherAbilityType {

    public static int maxLevel = 3;

    public MinorYrdenTrap() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_yrden_trap"), MinorYrdenSong.INSTANCE, maxLevel, 10, MutagenType.BLUE);
    }

    /**
     * Levels 1 to 3 give amplifiers 0, 1 and 2; anything else gives 0.
     */
    public static int getStrengthPerLevel(int level) {
        switch (level) {
            case 1 -> {return 0;}
            case 2 -> {return 1;}
            case 3 -> {return 2;}
        }
        return 0;
    }

    /**
     * Slowness ticks for levels 1 to 3 are 40, 60 and 120; any other level returns 2.
     */
    public static int getTimePerLevel(int level) {
        switch (level) {
            case 1 -> {return 40;}
            case 2 -> {return 60;}
            case 3 -> {return 120;}
        }
        return 2;
    }

    public static final MinorYrdenTrap INSTANCE = new MinorYrdenTrap();
}
