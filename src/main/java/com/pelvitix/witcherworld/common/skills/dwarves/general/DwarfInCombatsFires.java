/*
 * Declares a one-level dwarf skill with no event handlers of its own; its behaviour comes entirely
 * from the arguments handed to the shared ability superclass.
 */
package com.pelvitix.witcherworld.common.skills.dwarves.general;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

public class DwarfInCombatsFires extends WitcherAbilityType {
    public static int maxLevel = 1;
    public static final DwarfInCombatsFires INSTANCE = new DwarfInCombatsFires();

    public DwarfInCombatsFires() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "dwarf_in_combats_fires"), new DwarfSurvivalInstinct(), maxLevel, 0);
    }
}
