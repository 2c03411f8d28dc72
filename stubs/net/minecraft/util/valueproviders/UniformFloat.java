// Stand-in for Minecraft 1.21.1 net.minecraft.util.valueproviders.UniformFloat: only what WitcherWorld uses.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

/** A random float from min (included) to max (excluded). */
public class UniformFloat extends FloatProvider {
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
    public float getMinValue() {
        return min;
    }

    @Override
    public float getMaxValue() {
        return max;
    }
}
