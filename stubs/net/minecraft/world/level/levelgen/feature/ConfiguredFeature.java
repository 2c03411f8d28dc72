// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.feature.ConfiguredFeature: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/**
 * Placing here goes straight to the feature, with no check that the level can be written at the
 * origin, unlike Minecraft, whose Feature.place returns false when that check fails.
 */
public record ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>>(F feature, FC config) {
    /** {"type": feature id, "config": ...}. */
    public static final Codec<ConfiguredFeature<?, ?>> DIRECT_CODEC = Codec.lazyInitialized(() -> BuiltInRegistries.<Feature<?>>getOrCreate(Registries.FEATURE)
            .byNameCodec().dispatch(ConfiguredFeature::feature, Feature::configuredCodec));
    /** An id, or the configured feature inline. */
    public static final Codec<Holder<ConfiguredFeature<?, ?>>> CODEC = RegistryFileCodec.create(Registries.CONFIGURED_FEATURE, DIRECT_CODEC);

    public boolean place(WorldGenLevel level, ChunkGenerator chunkGenerator, RandomSource random, BlockPos origin) {
        return feature.place(new FeaturePlaceContext<>(Optional.of(this), level, chunkGenerator, random, origin, config));
    }
}
