/*
 * Declares the in_combats_fires ability with a level cap of 1. It passes a new
 * GriffinSchoolTechniques to the base constructor and adds no behavior of its own.
 */
package com.pelvitix.witcherworld.common.skills.witcher.general;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

public class InCombatsFires extends WitcherAbilityType {

    public static int maxLevel = 1;

    public static final InCombatsFires INSTANCE = new InCombatsFires();

    public InCombatsFires() {
        // Building GriffinSchoolTechniques here also registers that new object on the event bus
        // through its constructor.
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "in_combats_fires"), new GriffinSchoolTechniques(), maxLevel, 0);
    }

}
