/*
 * Holds values only; nothing here is computed. The codec names each JSON field, bounds the plain
 * numbers and leaves the providers free. RecordCodecBuilder passes the eleven decoded values to
 * the canonical constructor by position, so the group's order must match the record's components.
 */
package com.pelvitix.witcherworld.common.worldgen.features.cave;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.util.valueproviders.FloatProvider;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

/**
 * The shape settings of vanilla large dripstone, plus the blocks a pillar is built of in stone and
 * in deepslate.
 */
public record LargePillarConfiguration(
        int floorToCeilingSearchRange, IntProvider columnRadius, FloatProvider heightScale, float maxColumnRadiusToCaveHeightRatio,
        FloatProvider stalactiteBluntness, FloatProvider stalagmiteBluntness, FloatProvider windSpeed, int minRadiusForWind,
        float minBluntnessForWind, BlockStateProvider stone, BlockStateProvider deepslate
) implements FeatureConfiguration {
    /**
     * Every field is required. Out-of-range values fail decoding: floor_to_ceiling_search_range
     * must be 1 to 512, max_column_radius_to_cave_height_ratio 0.1 to 1, min_radius_for_wind 0 to
     * 100 and min_bluntness_for_wind 0 to 5. For example, a ratio of 0.05 is rejected, while the
     * int and float providers accept whatever range they encode themselves.
     */
    public static final Codec<LargePillarConfiguration> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                            Codec.intRange(1, 512).fieldOf("floor_to_ceiling_search_range").forGetter(LargePillarConfiguration::floorToCeilingSearchRange),
                            IntProvider.CODEC.fieldOf("column_radius").forGetter(LargePillarConfiguration::columnRadius),
                            FloatProvider.CODEC.fieldOf("height_scale").forGetter(LargePillarConfiguration::heightScale),
                            Codec.floatRange(0.1F, 1.0F).fieldOf("max_column_radius_to_cave_height_ratio").forGetter(LargePillarConfiguration::maxColumnRadiusToCaveHeightRatio),
                            FloatProvider.CODEC.fieldOf("stalactite_bluntness").forGetter(LargePillarConfiguration::stalactiteBluntness),
                            FloatProvider.CODEC.fieldOf("stalagmite_bluntness").forGetter(LargePillarConfiguration::stalagmiteBluntness),
                            FloatProvider.CODEC.fieldOf("wind_speed").forGetter(LargePillarConfiguration::windSpeed),
                            Codec.intRange(0, 100).fieldOf("min_radius_for_wind").forGetter(LargePillarConfiguration::minRadiusForWind),
                            Codec.floatRange(0.0F, 5.0F).fieldOf("min_bluntness_for_wind").forGetter(LargePillarConfiguration::minBluntnessForWind),
                            BlockStateProvider.CODEC.fieldOf("stone").forGetter(LargePillarConfiguration::stone),
                            BlockStateProvider.CODEC.fieldOf("deepslate").forGetter(LargePillarConfiguration::deepslate)
                    )
                    .apply(instance, LargePillarConfiguration::new)
    );
}
