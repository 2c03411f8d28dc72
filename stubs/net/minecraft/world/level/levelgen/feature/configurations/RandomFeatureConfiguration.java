// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.feature.configurations.RandomFeatureConfiguration: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.feature.WeightedPlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class RandomFeatureConfiguration implements FeatureConfiguration {
    public static final Codec<RandomFeatureConfiguration> CODEC = RecordCodecBuilder.create(i -> i.group(
            WeightedPlacedFeature.CODEC.listOf().fieldOf("features").forGetter(c -> c.features),
            PlacedFeature.CODEC.fieldOf("default").forGetter(c -> c.defaultFeature)
    ).apply(i, RandomFeatureConfiguration::new));

    public final List<WeightedPlacedFeature> features;
    public final Holder<PlacedFeature> defaultFeature;

    public RandomFeatureConfiguration(List<WeightedPlacedFeature> features, Holder<PlacedFeature> defaultFeature) {
        this.features = features;
        this.defaultFeature = defaultFeature;
    }
}
