/*
 * Declares the single-level oil replenishment ability and passes PoisonedBlades.INSTANCE to the
 * superclass. maxLevel is declared above INSTANCE, so it is already 1 when the constructor reads
 * it.
 */
package com.pelvitix.witcherworld.common.skills.witcher.alchemy.oils;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

public class OilReplenishment extends WitcherAbilityType {
    public static int maxLevel = 1;
    public static final OilReplenishment INSTANCE = new OilReplenishment();
    public OilReplenishment() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "oil_replenishment"), PoisonedBlades.INSTANCE, maxLevel, 12,MutagenType.GREEN);
    }

}
