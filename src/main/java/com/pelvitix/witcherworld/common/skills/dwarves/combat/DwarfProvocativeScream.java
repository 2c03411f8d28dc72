/*
 * Defines a single-level red-mutagen ability whose linked ability is a newly constructed
 * DwarfHammerTechniques, a different object from DwarfHammerTechniques.INSTANCE.
 */
package com.pelvitix.witcherworld.common.skills.dwarves.combat;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

public class DwarfProvocativeScream extends WitcherAbilityType {

    /**
     * Declared before INSTANCE so the constructor receives 1.
     */
    public static int maxLevel = 1;

    public static final DwarfProvocativeScream INSTANCE = new DwarfProvocativeScream();

    public DwarfProvocativeScream(){

        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "dwarf_provocative_scream"),
                new DwarfHammerTechniques(),
                maxLevel,
                32,
                MutagenType.RED);

    }


}
