/*
 * Defines a three-level upgrade tied to the minor Quen song; getTimePerLevel gives the extra
 * effect duration that MinorQuenSong.doEffect adds.
 */
package com.pelvitix.witcherworld.common.skills.bard.songs.quen;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

public class MinorQuenIntensity extends WitcherAbilityType{
    public static int maxLevel = 3;
    public static final MinorQuenIntensity INSTANCE = new MinorQuenIntensity();

    public MinorQuenIntensity() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_minor_quen_intensity"), MinorQuenSong.INSTANCE, maxLevel, 32, MutagenType.BLUE);
    }

    public static int getTimePerLevel(int level) {
        // Levels 1 to 3 add 20, 40 and 80 ticks, and other levels fall back to 20, so level 3
        // yields a total of 180 ticks, nine seconds.
        int armor = 0;
        switch (level) {
            case 1 -> armor = 20;
            case 2 -> armor = 40;
            case 3 -> armor = 80;
            default -> armor = 20;
        }
        return armor;
    }


}
