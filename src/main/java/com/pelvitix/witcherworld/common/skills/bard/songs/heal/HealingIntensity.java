/*
 * Defines a three-level upgrade tied to the healing song; getHealingPerLevel gives the extra
 * health that BardHealingSong.doEffect adds to each heal.
 */
package com.pelvitix.witcherworld.common.skills.bard.songs.heal;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

public class HealingIntensity extends WitcherAbilityType{
    public static int maxLevel = 3;
    public static final HealingIntensity INSTANCE = new HealingIntensity();

    public HealingIntensity() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_healing_intensity"), BardHealingSong.INSTANCE, maxLevel, 32, MutagenType.BLUE);
    }

    public static int getHealingPerLevel(int level) {
        // Levels 1 to 3 add 2, 5 and 15; any other level falls back to 2.
        int armor = 0;
        switch (level) {
            case 1 -> armor = 2;
            case 2 -> armor = 5;
            case 3 -> armor = 15;
            default -> armor = 2;
        }
        return armor;
    }


}
