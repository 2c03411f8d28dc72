/*
 * Defines a single-level red-mutagen ability whose shared INSTANCE is the linked ability passed in
 * by DwarfAgileHands.
 */
package com.pelvitix.witcherworld.common.skills.dwarves.bombs;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

public class DwarfHeavyArtillery extends WitcherAbilityType {

    /**
     * Must stay above INSTANCE so the constructor receives 1 rather than the default 0.
     */
    public static int maxLevel = 1;

    public static final DwarfHeavyArtillery INSTANCE = new DwarfHeavyArtillery();

    public DwarfHeavyArtillery(){

        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "dwarf_heavy_artillery"),
                null,
                maxLevel,
                0,
                MutagenType.RED);

    }
}
