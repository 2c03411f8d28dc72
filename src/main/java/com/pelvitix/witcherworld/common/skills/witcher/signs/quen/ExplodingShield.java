/*
 * Declares the three-level Exploding Shield ability. Quen's damage handler reads its level through
 * getPercentPerLevel to scale the knockback around a shielded player.
 */
package com.pelvitix.witcherworld.common.skills.witcher.signs.quen;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

public class ExplodingShield extends WitcherAbilityType {
    public static int maxLevel = 3;


    public static final ExplodingShield INSTANCE = new ExplodingShield();
    
    public ExplodingShield() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld","exploding_shield"), null, maxLevel,0, MutagenType.BLUE);

    }


    /**
     * Level 1 gives 0, level 2 gives 5 and level 3 gives 10; anything else gives 2.
     */
    public static int getPercentPerLevel(int level){
        return switch (level) {

            case 1 -> 0;
            case 2 -> 5;
            case 3 -> 10;
            default -> 2;
        };
    }
}
