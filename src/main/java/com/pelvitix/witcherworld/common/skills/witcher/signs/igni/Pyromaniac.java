/*
 * Declares the five-level Pyromaniac ability and its table getProbPerLevel, which rises by 20 per
 * level from 20 to 100 and returns 20 for any other level. It registers no listener, and
 * IgniIntensity passes INSTANCE to its own constructor.
 */
package com.pelvitix.witcherworld.common.skills.witcher.signs.igni;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

public class Pyromaniac extends WitcherAbilityType {
    public static int maxLevel = 5;


    public static final Pyromaniac INSTANCE = new Pyromaniac();
    
    public Pyromaniac() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld","pyromaniac"), null, maxLevel,0, MutagenType.BLUE);
    }
    public static int getProbPerLevel(int level){
        return switch (level) {
            case 1 -> 20;
            case 2 -> 40;
            case 3 -> 60;
            case 4 -> 80;
            case 5 -> 100;
            default -> 20;
        };
    }
}
