/*
 * Declares the fast metabolism ability as a single shared instance, built with
 * AcquiredTolerance.INSTANCE as its second constructor argument, and maps its level to a value.
 */
package com.pelvitix.witcherworld.common.skills.witcher.alchemy.mutation;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

public class FastMetabolism extends WitcherAbilityType {
    public static final int maxLevel = 3;
    public static final FastMetabolism INSTANCE = new FastMetabolism();
    public FastMetabolism() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "fast_metabolism"), AcquiredTolerance.INSTANCE, maxLevel, 20,MutagenType.GREEN);
    }

    public static int getValuePerLevel(int level) {
        // Levels 1 to 3 return the level itself; any other level returns 3.
        return switch (level) {
            case 1 -> 1;
            case 2 -> 2;
            case 3 -> 3;
            default -> 3;
        };
    }
}
