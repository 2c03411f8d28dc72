package com.pelvitix.witcherworld.common.skills.human.elder.internalblast;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import net.minecraft.resources.ResourceLocation;

/**
 * Passive for Internal Blast: the blast also hits up to getTargetsPerLevel entities around the
 * primary target.
 */
public class CollectiveBlast extends WitcherAbilityType {

    /**
     * getTargetsPerLevel covers levels 1 to 3. A level above this maximum returns 1, not 3.
     */
    public static final int maxLevel = 3;

    public static final CollectiveBlast INSTANCE = new CollectiveBlast();

    /**
     * The parent is whatever InternalBlast.INSTANCE holds when this constructor runs.
     */
    public CollectiveBlast() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "human_collective_blast"),
                InternalBlast.INSTANCE,
                maxLevel,
                35,
                MutagenType.BLUE
        );
    }

    /**
     * Extra entities hit besides the primary target; unknown levels use the level-1 value.
     */
    public static int getTargetsPerLevel(int currentLevel) {
        return switch (currentLevel) {
            case 1 -> 1;
            case 2 -> 2;
            case 3 -> 3;
            default -> 1;
        };
    }
}
