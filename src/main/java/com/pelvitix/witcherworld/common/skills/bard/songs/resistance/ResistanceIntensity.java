/*
 * Defines a leveled upgrade attached to the resistance song. Its level sets how many extra ticks
 * the song's resistance effect lasts, and ResistanceSong.doEffect reads that value through
 * getTimePerLevel.
 */
package com.pelvitix.witcherworld.common.skills.bard.songs.resistance;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

public class ResistanceIntensity extends WitcherAbilityType {

    /**
     * This must stay above INSTANCE, because static fields initialize in order and the constructor
     * would otherwise read 0.
     */
    public static int maxLevel = 3;
    public static final ResistanceIntensity INSTANCE = new ResistanceIntensity();

    public ResistanceIntensity() {
        super(
                ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_resistance_intensity"),
                ResistanceSong.INSTANCE,
                maxLevel,
                32,
                MutagenType.BLUE
        );
    }


    /**
     * Levels 1 to 3 give 20, 40 and 80 extra ticks; any other level, including 0, yields 20.
     */
    public static int getTimePerLevel(int level) {
        int frames = 20;
        switch (level) {
            case 1: {
                return 20;
            }
            case 2: {
                return 40;
            }
            case 3: {
                return 80;
            }
        }
        return frames;
    }
}
