// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.placement.EnvironmentScanPlacement: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.core.Direction;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;

public class EnvironmentScanPlacement extends PlacementModifier {
    private final Direction directionOfSearch;
    private final BlockPredicate targetCondition;
    private final BlockPredicate allowedSearchCondition;
    private final int maxSteps;

    private EnvironmentScanPlacement(Direction directionOfSearch, BlockPredicate targetCondition, BlockPredicate allowedSearchCondition, int maxSteps) {
        this.directionOfSearch = directionOfSearch;
        this.targetCondition = targetCondition;
        this.allowedSearchCondition = allowedSearchCondition;
        this.maxSteps = maxSteps;
    }

    public static EnvironmentScanPlacement scanningFor(Direction direction, BlockPredicate target, BlockPredicate allowedSearch, int maxSteps) {
        return new EnvironmentScanPlacement(direction, target, allowedSearch, maxSteps);
    }

    public static EnvironmentScanPlacement scanningFor(Direction direction, BlockPredicate target, int maxSteps) {
        return scanningFor(direction, target, (level, pos) -> true, maxSteps);
    }
}
