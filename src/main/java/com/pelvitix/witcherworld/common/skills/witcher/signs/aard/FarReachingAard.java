/*
 * Declares the Far-Reaching Aard upgrade, with up to three levels, as a shared ability with no
 * handlers of its own; Aard passes its level to AardEntity.setRange.
 */
package com.pelvitix.witcherworld.common.skills.witcher.signs.aard;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

public class FarReachingAard extends WitcherAbilityType {
    public static int maxLevel = 3;

    public static final FarReachingAard INSTANCE = new FarReachingAard();

    public FarReachingAard() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "far_reaching_aard"), null, maxLevel, 0, MutagenType.BLUE);
    }
}
