// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.placement.PlacedFeature: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.placement;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public record PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature, List<PlacementModifier> placement) {
}
