/*
 * Carries the settings that CaveDripstoneFeature reads during placement. The taller chance decides
 * whether a column has two blocks, and the three spread chances gate each step outward from the
 * root. The two providers supply the pointed block for deepslate hosts and for other stone.
 */
package com.pelvitix.witcherworld.common.worldgen.features.cave;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

/**
 * The four chances of vanilla pointed dripstone, plus the pointed blocks grown from stone and
 * from deepslate.
 */
public record CaveDripstoneConfiguration(
        float chanceOfTallerDripstone, float chanceOfDirectionalSpread, float chanceOfSpreadRadius2, float chanceOfSpreadRadius3,
        BlockStateProvider stoneDripstone, BlockStateProvider deepslateDripstone
) implements FeatureConfiguration {
    /**
     * All six fields are required, and each chance must lie in 0 to 1 or decoding fails. Because
     * the feature compares the chances with nextFloat, which stays below 1, a value of 1 always
     * passes its check; the taller chance needs a random value below it, while the spread chances
     * skip only when the random value is above them.
     */
    public static final Codec<CaveDripstoneConfiguration> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                            Codec.floatRange(0.0F, 1.0F).fieldOf("chance_of_taller_dripstone").forGetter(CaveDripstoneConfiguration::chanceOfTallerDripstone),
                            Codec.floatRange(0.0F, 1.0F).fieldOf("chance_of_directional_spread").forGetter(CaveDripstoneConfiguration::chanceOfDirectionalSpread),
                            Codec.floatRange(0.0F, 1.0F).fieldOf("chance_of_spread_radius2").forGetter(CaveDripstoneConfiguration::chanceOfSpreadRadius2),
                            Codec.floatRange(0.0F, 1.0F).fieldOf("chance_of_spread_radius3").forGetter(CaveDripstoneConfiguration::chanceOfSpreadRadius3),
                            BlockStateProvider.CODEC.fieldOf("stone_dripstone").forGetter(CaveDripstoneConfiguration::stoneDripstone),
                            BlockStateProvider.CODEC.fieldOf("deepslate_dripstone").forGetter(CaveDripstoneConfiguration::deepslateDripstone)
                    )
                    .apply(instance, CaveDripstoneConfiguration::new)
    );
}
