/*
 * Declares the single-level Puppet ability, which has no handlers; Axii checks whether a player
 * has it to give "smart" targets the AXII_SMART effect.
 */
package com.pelvitix.witcherworld.common.skills.witcher.signs.axii;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

public class Puppet extends WitcherAbilityType {
    public static int maxLevel = 1;

    public static final Puppet INSTANCE = new Puppet();

    public Puppet() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "puppet"), null, maxLevel, 0, MutagenType.BLUE);
    }
}
