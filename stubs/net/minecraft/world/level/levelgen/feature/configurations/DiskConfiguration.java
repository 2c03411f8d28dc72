// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.feature.configurations.DiskConfiguration: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.stateproviders.RuleBasedBlockStateProvider;

public record DiskConfiguration(RuleBasedBlockStateProvider stateProvider, BlockPredicate target, IntProvider radius, int halfHeight) implements FeatureConfiguration {
    /**
     * Radius and half_height are read without the bounds Minecraft puts on them.
     */
    public static final Codec<DiskConfiguration> CODEC = RecordCodecBuilder.create(i -> i.group(
            RuleBasedBlockStateProvider.CODEC.fieldOf("state_provider").forGetter(DiskConfiguration::stateProvider),
            BlockPredicate.CODEC.fieldOf("target").forGetter(DiskConfiguration::target),
            IntProvider.CODEC.fieldOf("radius").forGetter(DiskConfiguration::radius),
            Codec.INT.fieldOf("half_height").forGetter(DiskConfiguration::halfHeight)
    ).apply(i, DiskConfiguration::new));
}
