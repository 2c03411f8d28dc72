// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.feature.configurations.SimpleRandomFeatureConfiguration: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class SimpleRandomFeatureConfiguration implements FeatureConfiguration {
    /**
     * An empty features list is accepted here, unlike Minecraft, which rejects it.
     */
    public static final Codec<SimpleRandomFeatureConfiguration> CODEC = PlacedFeature.CODEC.listOf().fieldOf("features").codec()
            .xmap(features -> new SimpleRandomFeatureConfiguration(HolderSet.direct(features)), c -> c.features.contents());

    public final HolderSet<PlacedFeature> features;

    public SimpleRandomFeatureConfiguration(HolderSet<PlacedFeature> features) {
        this.features = features;
    }
}
