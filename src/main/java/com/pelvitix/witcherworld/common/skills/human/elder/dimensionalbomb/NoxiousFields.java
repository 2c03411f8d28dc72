/*
 * Defines a three-level upgrade whose parent is the dimensional bomb ability, plus a lookup of its
 * damage percentage by level.
 */
package com.pelvitix.witcherworld.common.skills.human.elder.dimensionalbomb;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

public class NoxiousFields extends WitcherAbilityType {

    public static final int maxLevel = 3;

    public static final NoxiousFields INSTANCE = new NoxiousFields();

    public NoxiousFields() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "human_noxious_fields"),
                DimensionalBomb.INSTANCE,
                maxLevel,
                28,
                MutagenType.BLUE
        );
    }

    /**
     * Level 1 adds nothing, level 2 adds 20 and level 3 adds 50; any other value, including 0,
     * falls back to 0.
     */
    public static int getDmgPercentPerLevel(int currentLevel) {
        return switch (currentLevel) {
            case 1 -> 0;
            case 2 -> 20;
            case 3 -> 50;
            default -> 0;
        };
    }
}
