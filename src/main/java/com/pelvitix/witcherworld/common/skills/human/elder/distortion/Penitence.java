package com.pelvitix.witcherworld.common.skills.human.elder.distortion;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

/**
 * Passive for Elder Dash: while dashing, rays are fired at up to getCountPerLevel nearby entities.
 */
public class Penitence extends WitcherAbilityType {

    /**
     * Also bounds getCountPerLevel: a level above 3 falls back to the level-1 count, not the
     * level-3 count.
     */
    public static final int maxLevel = 3;

    public static final Penitence INSTANCE = new Penitence();

    /**
     * The parent is read when this constructor runs, so it takes whatever ElderDash.INSTANCE holds
     * at that moment.
     */
    public Penitence() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "human_penitence"),
                ElderDash.INSTANCE,
                maxLevel,
                12,
                MutagenType.BLUE
        );
    }

    /**
     * Maximum number of entities hit by a ray during one dash; unknown levels use the level-1 value.
     */
    public static int getCountPerLevel(int currentLevel) {
        return switch (currentLevel) {
            case 1 -> 1;
            case 2 -> 2;
            case 3 -> 3;
            default -> 1;
        };
    }
}
