// Stand-in for Minecraft 1.21.1 net.minecraft.util.valueproviders.ClampedNormalInt: only what WitcherWorld uses.
package net.minecraft.util.valueproviders;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

/** A normally distributed int, clamped to [min, max]. */
public class ClampedNormalInt extends IntProvider {
    /**
     * No check that max_inclusive is at least min_inclusive, unlike Minecraft's codec, which
     * reports such data as an error.
     */
    static final MapCodec<ClampedNormalInt> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.FLOAT.fieldOf("mean").forGetter(c -> c.mean),
            Codec.FLOAT.fieldOf("deviation").forGetter(c -> c.deviation),
            Codec.INT.fieldOf("min_inclusive").forGetter(ClampedNormalInt::getMinValue),
            Codec.INT.fieldOf("max_inclusive").forGetter(ClampedNormalInt::getMaxValue)
    ).apply(i, ClampedNormalInt::of));

    private final float mean;
    private final float deviation;
    private final int min;
    private final int max;

    private ClampedNormalInt(float mean, float deviation, int min, int max) {
        this.mean = mean;
        this.deviation = deviation;
        this.min = min;
        this.max = max;
    }

    public static ClampedNormalInt of(float mean, float deviation, int min, int max) {
        return new ClampedNormalInt(mean, deviation, min, max);
    }

    @Override
    public int sample(RandomSource random) {
        return (int) Mth.clamp(mean + random.nextGaussian() * deviation, min, max);
    }

    @Override
    public int getMinValue() {
        return min;
    }

    @Override
    public int getMaxValue() {
        return max;
    }

    @Override
    String typeName() {
        return "minecraft:clamped_normal";
    }
}
