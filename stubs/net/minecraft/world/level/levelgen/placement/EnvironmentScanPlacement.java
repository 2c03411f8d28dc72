// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.placement.EnvironmentScanPlacement: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;

public class EnvironmentScanPlacement extends PlacementModifier {
    /**
     * Any of the six directions and any step count decode here, while Minecraft's codec takes only
     * up or down and limits max_steps to 1–32.
     */
    static final MapCodec<EnvironmentScanPlacement> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            StringRepresentable.fromEnum(Direction::values).fieldOf("direction_of_search").forGetter(p -> p.directionOfSearch),
            BlockPredicate.CODEC.fieldOf("target_condition").forGetter(p -> p.targetCondition),
            BlockPredicate.CODEC.optionalFieldOf("allowed_search_condition", BlockPredicate.alwaysTrue()).forGetter(p -> p.allowedSearchCondition),
            Codec.INT.fieldOf("max_steps").forGetter(p -> p.maxSteps)
    ).apply(i, EnvironmentScanPlacement::new));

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
        return scanningFor(direction, target, BlockPredicate.alwaysTrue(), maxSteps);
    }

    @Override
    public PlacementModifierType<?> type() {
        return PlacementModifierType.ENVIRONMENT_SCAN;
    }
}
