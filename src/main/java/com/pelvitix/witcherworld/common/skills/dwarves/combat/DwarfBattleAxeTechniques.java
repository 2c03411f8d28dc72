/*
 * Defines a five-level red-mutagen ability, linked to DwarfBattleAxeMastery.INSTANCE, with a table
 * that maps a level to a percentage.
 */
package com.pelvitix.witcherworld.common.skills.dwarves.combat;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

public class DwarfBattleAxeTechniques extends WitcherAbilityType {

    /**
     * Kept above INSTANCE so the constructor receives 5 rather than 0.
     */
    public static int maxLevel = 5;

    public static final DwarfBattleAxeTechniques INSTANCE = new DwarfBattleAxeTechniques();

    public DwarfBattleAxeTechniques(){

        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "dwarf_battle_axe_techniques"),
                DwarfBattleAxeMastery.INSTANCE,
                maxLevel,
                16,
                MutagenType.RED);

    }
    /**
     * Levels 1 to 5 map to 5, 10, 20, 26 and 33; anything else, including 0, returns 5.
     */
    public static int getPercentPerLevel(int level){
        switch (level){
            case 1:
                return 5;
            case 2:
                return 10;
            case 3:
                return 20;
            case 4:
                return 26;
            case 5:
                return 33;
        }
        return 5;
    }
}
