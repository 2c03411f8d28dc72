/*
 * Defines a five-level red-mutagen ability, linked to DwarfHammerMastery.INSTANCE, along with a
 * table from level to percentage.
 */
package com.pelvitix.witcherworld.common.skills.dwarves.combat;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

public class DwarfHammerTechniques extends WitcherAbilityType {

    /**
     * Kept above INSTANCE so the constructor reads 5 during class initialization.
     */
    public static int maxLevel = 5;

    public static final DwarfHammerTechniques INSTANCE = new DwarfHammerTechniques();

    public DwarfHammerTechniques(){

        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "dwarf_hammer_techniques"),
                DwarfHammerMastery.INSTANCE,
                maxLevel,
                16,
                MutagenType.RED);

    }

        /**
         * Levels 1 to 5 give 5, 10, 20, 26 and 33; any other value returns 5, the same as level 1.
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
