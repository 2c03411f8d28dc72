// Stand-in for Minecraft 1.21.1 net.minecraft.util.valueproviders.FloatProvider: only what WitcherWorld uses.
package net.minecraft.util.valueproviders;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import net.minecraft.util.RandomSource;

public abstract class FloatProvider {
    /** An object with a "type" (uniform is the one kind here). */
    public static final Codec<FloatProvider> CODEC = Codec.STRING.dispatch(FloatProvider::typeName, FloatProvider::codecFor);

    /** CODEC, refusing providers whose values can fall outside [min, max]. */
    public static Codec<FloatProvider> codec(float min, float max) {
        return CODEC.validate(p -> p.getMinValue() >= min && p.getMaxValue() <= max ? DataResult.success(p)
                : DataResult.error(() -> "Value provider too wide: [" + p.getMinValue() + "-" + p.getMaxValue() + "] not in [" + min + "-" + max + "]"));
    }

    public abstract float sample(RandomSource random);

    public abstract float getMinValue();

    public abstract float getMaxValue();

    abstract String typeName();

    private static MapCodec<? extends FloatProvider> codecFor(String type) {
        return switch (type.startsWith("minecraft:") ? type.substring(10) : type) {
            case "uniform" -> UniformFloat.MAP_CODEC;
            default -> throw new IllegalArgumentException("Unknown float provider type: " + type);
        };
    }
}
