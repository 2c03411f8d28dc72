package com.pelvitix.witcherworld.common.skills.witcher.alchemy.oils;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

/**
 * Root oil skill: hits with an effective oil on a silver sword may poison the target, with the
 * chance from getChancePerLevel (read in SilverSword).
 */
public class PoisonedBlades extends WitcherAbilityType {
    public static int maxLevel = 3;
    public static final PoisonedBlades INSTANCE = new PoisonedBlades();
    public PoisonedBlades() {
        // The null parent is what makes this skill the root of its branch.
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "poisoned_blades"), null, maxLevel, 0,MutagenType.GREEN);
    }

    /**
     * Poison chance in percent; levels outside 1..3 fall back to the level 1 value.
     */
    public static int getChancePerLevel(int level) {
        // Example: level 2 gives 20, meaning one in five qualifying hits poisons on average.
        return switch (level) {
            case 1 -> 10;
            case 2 -> 20;
            case 3 -> 30;
            default -> 10;
        };
    }
}
