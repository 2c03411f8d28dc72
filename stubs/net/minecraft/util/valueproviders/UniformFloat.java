// Stand-in for Minecraft 1.21.1 net.minecraft.util.valueproviders.UniformFloat: only what WitcherWorld uses.
package net.minecraft.util.valueproviders;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.util.RandomSource;

/** A random float from min (included) to max (excluded). */
public class UniformFloat extends FloatProvider {
    /**
     * Decoding skips the check in of, so max_exclusive at or below min_inclusive is accepted,
     * unlike Minecraft's codec, which reports an error.
     */
    static final MapCodec<UniformFloat> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.FLOAT.fieldOf("min_inclusive").forGetter(UniformFloat::getMinValue),
            Codec.FLOAT.fieldOf("max_exclusive").forGetter(UniformFloat::getMaxValue)
    ).apply(i, UniformFloat::new));

    private final float min;
    private final float max;

    private UniformFloat(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public static UniformFloat of(float min, float max) {
        if (max <= min) {
            throw new IllegalArgumentException("Max must exceed min");
        }
        return new UniformFloat(min, max);
    }

    @Override
    public float sample(RandomSource random) {
        return min + random.nextFloat() * (max - min);
    }

    @Override
    String typeName() {
        return "minecraft:uniform";
    }

    @Override
    public float getMinValue() {
        return min;
    }

    @Override
    public float getMaxValue() {
        return max;
    }
}
