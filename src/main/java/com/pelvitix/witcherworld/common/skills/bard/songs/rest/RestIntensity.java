/*
 * Upgrade ability beneath the rest song whose level lengthens the rest effect that song's doEffect
 * applies.
 */
package com.pelvitix.witcherworld.common.skills.bard.songs.rest;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

public class RestIntensity extends WitcherAbilityType {

    public static int maxLevel = 3;

    public RestIntensity() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_rest_intensity"), RestSong.INSTANCE, maxLevel, 32, MutagenType.BLUE);
    }

    /**
     * Extra ticks for levels 1 to 3 are 20, 40 and 80; other levels fall back to 20, so level 2
     * gives a 140-tick rest.
     */
    public static int getTimePerLevel(int level) {
        switch (level) {
            case 1 -> {return 20;}
            case 2 -> {return 40;}
            case 3 -> {return 80;}
        }
        return 20;
    }

    public static final RestIntensity INSTANCE = new RestIntensity();
}
