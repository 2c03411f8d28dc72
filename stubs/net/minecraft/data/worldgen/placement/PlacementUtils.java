// Stand-in for Minecraft 1.21.1 net.minecraft.data.worldgen.placement.PlacementUtils: only what WitcherWorld uses.
package net.minecraft.data.worldgen.placement;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.BlockPredicateFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public final class PlacementUtils {
    /**
     * Uses absolute -64 where the game uses VerticalAnchor.bottom(), so it differs in levels whose
     * minimum height is not -64.
     */
    public static final PlacementModifier RANGE_BOTTOM_TO_MAX_TERRAIN_HEIGHT =
            HeightRangePlacement.uniform(VerticalAnchor.absolute(-64), VerticalAnchor.absolute(256));

    private PlacementUtils() {
    }

    /** count per chunk, plus extraCount with the given chance (the chance is not modelled here: count only). */
    public static PlacementModifier countExtra(int count, float extraChance, int extraCount) {
        // Unlike the game's version, no IllegalStateException is thrown here when 1/extraChance is
        // not a whole number.
        return CountPlacement.of(count);
    }

    public static <FC extends FeatureConfiguration, F extends Feature<FC>> Holder<PlacedFeature> inlinePlaced(F feature, FC config,
            PlacementModifier... placements) {
        return Holder.direct(new PlacedFeature(Holder.<ConfiguredFeature<?, ?>>direct(new ConfiguredFeature<>(feature, config)), List.of(placements)));
    }

    public static <FC extends FeatureConfiguration, F extends Feature<FC>> Holder<PlacedFeature> filtered(F feature, FC config,
            BlockPredicate predicate) {
        return inlinePlaced(feature, config, BlockPredicateFilter.forPredicate(predicate));
    }
}
