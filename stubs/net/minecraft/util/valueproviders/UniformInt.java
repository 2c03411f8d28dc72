// Stand-in for Minecraft 1.21.1 net.minecraft.util.valueproviders.UniformInt: only what WitcherWorld uses.
package net.minecraft.util.valueproviders;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

/** A random int from min to max, both included. */
public class UniformInt extends IntProvider {
    /**
     * Decoding skips the check in of, so max_inclusive below min_inclusive is accepted, unlike
     * Minecraft's codec, which reports an error.
     */
    static final MapCodec<UniformInt> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.INT.fieldOf("min_inclusive").forGetter(UniformInt::getMinValue),
            Codec.INT.fieldOf("max_inclusive").forGetter(UniformInt::getMaxValue)
    ).apply(i, UniformInt::new));

    private final int min;
    private final int max;

    private UniformInt(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static UniformInt of(int min, int max) {
        if (max < min) {
            throw new IllegalArgumentException("Max must be at least min, min_inclusive: " + min + ", max_inclusive: " + max);
        }
        return new UniformInt(min, max);
    }

    @Override
    public int sample(RandomSource random) {
        return Mth.nextInt(random, min, max);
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
        return "minecraft:uniform";
    }

    @Override
    public String toString() {
        return "[" + min + "-" + max + "]";
    }
}
