/*
 * Defines five equipment tiers, each pairing a name prefix, a float multiplier and a display
 * rarity, with the multiplier rising from 1 to 10 across the tiers.
 */
package com.pelvitix.witcherworld.core.registry;

import net.minecraft.world.item.Rarity;

public enum WitcherEquipmentTiers {
    BASIC("", 1f, Rarity.UNCOMMON),
    ENHANCED("enhanced_", 4f, Rarity.RARE),
    /**
     * The three highest tiers take their rarity from the WitcherRarities proxies; getValue()
     * resolves each proxy to its added Rarity constant.
     */
    SUPERIOR("superior_", 6f, WitcherRarities.EPIC.getValue()),
    MASTERCRAFTED("mastercrafted_", 8f, WitcherRarities.LEGENDARY.getValue()),
    GRANDMASTER("grandmaster_", 10f, WitcherRarities.MYTHIC.getValue());

    String prefix;
    float multiplier;
    Rarity rarity;

    WitcherEquipmentTiers(String prefix, float multiplier, Rarity rarity) {
        this.prefix = prefix;
        this.multiplier = multiplier;
        this.rarity = rarity;
    }

    public String getPrefix() {
        return prefix;
    }

    public Rarity getRarity(){
        return rarity;
    }

    public float getMultiplier() {
        return multiplier;
    }
}
