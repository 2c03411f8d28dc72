/*
 * Passive sorcerer skill that only holds a per-level chaos regeneration table and registers no
 * event handlers. Its constructor reads SorcererChaosControl.INSTANCE, which initialises that
 * class first if it has not been already.
 */
package com.pelvitix.witcherworld.common.skills.sorcerer.chaos;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

public class SorcererChaosRegen extends WitcherAbilityType {
    public static final int maxLevel = 10;
    public static final SorcererChaosRegen INSTANCE = new SorcererChaosRegen();

    public SorcererChaosRegen() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "sorcerer_chaos_regen"), SorcererChaosControl.INSTANCE, maxLevel, 20, 0f, WitcherAbilityType.MutagenType.BLUE);
    }

    /**
     * Regen is level × 0.5 for levels 1 to 10, so level 7 gives 3.5. Level 0 or anything above 10
     * gives 0.5.
     */
    public static float getChaosRegenPerLevel(int level) {
        return switch (level) {
            case 1 -> 0.5f;
            case 2 -> 1.0f;
            case 3 -> 1.5f;
            case 4 -> 2.0f;
            case 5 -> 2.5f;
            case 6 -> 3.0f;
            case 7 -> 3.5f;
            case 8 -> 4.0f;
            case 9 -> 4.5f;
            case 10 -> 5.0f;
            default -> 0.5f;
        };
    }
}
