/*
 * Defines a three-level ability whose parent is ElderChaosControl, plus a lookup of a float value
 * for each level.
 */
package com.pelvitix.witcherworld.common.skills.human.elder.general;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

public class ElderChaosRegen extends WitcherAbilityType {

    public static final int maxLevel = 3;

    public static final ElderChaosRegen INSTANCE = new ElderChaosRegen();

    public ElderChaosRegen() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "elder_chaos_regen"), ElderChaosControl.INSTANCE, maxLevel, 0, 0,
                MutagenType.BLUE
        );
    }

    /**
     * Levels 1 to 3 give 0.5, 1 and 2; any other level falls back to 0.5.
     */
    public static float getChaosRegenPerLevel(int currentLevel) {

        return switch (currentLevel) {
            case 1 -> .5f;
            case 2 -> 1f;
            case 3 -> 2f;
            default -> .5f;
        };
    }

}
