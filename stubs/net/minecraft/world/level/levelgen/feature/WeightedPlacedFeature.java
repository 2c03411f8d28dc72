// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.levelgen.feature.WeightedPlacedFeature: only what WitcherWorld uses.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class WeightedPlacedFeature {
    /**
     * Chance is read as any float, unlike Minecraft, which limits it to 0 to 1.
     */
    public static final Codec<WeightedPlacedFeature> CODEC = RecordCodecBuilder.create(i -> i.group(
            PlacedFeature.CODEC.fieldOf("feature").forGetter(f -> f.feature),
            Codec.FLOAT.fieldOf("chance").forGetter(f -> f.chance)
    ).apply(i, WeightedPlacedFeature::new));

    public final Holder<PlacedFeature> feature;
    public final float chance;

    public WeightedPlacedFeature(Holder<PlacedFeature> feature, float chance) {
        this.feature = feature;
        this.chance = chance;
    }
}
