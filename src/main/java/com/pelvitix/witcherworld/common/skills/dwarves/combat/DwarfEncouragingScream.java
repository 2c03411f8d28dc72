/*
 * Defines a single-level red-mutagen ability whose linked ability is a freshly built
 * DwarfBattleAxeTechniques, a separate object from DwarfBattleAxeTechniques.INSTANCE.
 */
package com.pelvitix.witcherworld.common.skills.dwarves.combat;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

public class DwarfEncouragingScream extends WitcherAbilityType {

    /**
     * Declared before INSTANCE so the constructor sees 1.
     */
    public static int maxLevel = 1;

    public static final DwarfEncouragingScream INSTANCE = new DwarfEncouragingScream();

    public DwarfEncouragingScream(){

        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "dwarf_encouraging_scream"),
                new DwarfBattleAxeTechniques(),
                maxLevel,
                32,
                MutagenType.RED);

    }
}
