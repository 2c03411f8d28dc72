// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public record RandomPatchConfiguration(int tries, int xzSpread, int ySpread, Holder<PlacedFeature> feature) implements FeatureConfiguration {
    /**
     * All four fields are required and unbounded here, unlike Minecraft, which gives tries,
     * xz_spread and y_spread defaults and range checks.
     */
    public static final Codec<RandomPatchConfiguration> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.INT.fieldOf("tries").forGetter(RandomPatchConfiguration::tries),
            Codec.INT.fieldOf("xz_spread").forGetter(RandomPatchConfiguration::xzSpread),
            Codec.INT.fieldOf("y_spread").forGetter(RandomPatchConfiguration::ySpread),
            PlacedFeature.CODEC.fieldOf("feature").forGetter(RandomPatchConfiguration::feature)
    ).apply(i, RandomPatchConfiguration::new));
}
