/*
 * An immutable configuration for a patch feature. Its codec reads six required fields and rejects
 * integers outside fixed ranges.
 */
package com.pelvitix.witcherworld.common.worldgen.features;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record RedSculkPatchConfiguration(
        int chargeCount, int amountPerCharge, int spreadAttempts, int growthRounds, int spreadRounds, IntProvider extraRareGrowths
) implements FeatureConfiguration {
    /**
     * Accepted ranges are charge_count 1–32, amount_per_charge 1–500, spread_attempts 1–64,
     * growth_rounds and spread_rounds 0–8. extra_rare_growths is any `IntProvider`. `fieldOf`
     * gives no defaults, so a missing key fails decoding. The group order must match the record's
     * component order, because `apply` passes values to the constructor by position.
     */
    public static final Codec<RedSculkPatchConfiguration> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                            Codec.intRange(1, 32).fieldOf("charge_count").forGetter(RedSculkPatchConfiguration::chargeCount),
                            Codec.intRange(1, 500).fieldOf("amount_per_charge").forGetter(RedSculkPatchConfiguration::amountPerCharge),
                            Codec.intRange(1, 64).fieldOf("spread_attempts").forGetter(RedSculkPatchConfiguration::spreadAttempts),
                            Codec.intRange(0, 8).fieldOf("growth_rounds").forGetter(RedSculkPatchConfiguration::growthRounds),
                            Codec.intRange(0, 8).fieldOf("spread_rounds").forGetter(RedSculkPatchConfiguration::spreadRounds),
                            IntProvider.CODEC.fieldOf("extra_rare_growths").forGetter(RedSculkPatchConfiguration::extraRareGrowths)
                    )
                    .apply(instance, RedSculkPatchConfiguration::new)
    );
}
