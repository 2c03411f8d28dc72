// Stand-in for Minecraft 1.21.1 net.minecraft.util.valueproviders.IntProvider: only what WitcherWorld uses.
package net.minecraft.util.valueproviders;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import net.minecraft.util.RandomSource;

public abstract class IntProvider {
    private static final Codec<IntProvider> TYPED = Codec.STRING.dispatch(IntProvider::typeName, IntProvider::codecFor);

    /** A plain int (a constant) or an object with a "type" (constant, uniform, clamped_normal). */
    public static final Codec<IntProvider> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<Pair<IntProvider, T>> decode(DynamicOps<T> ops, T input) {
            DataResult<Pair<Integer, T>> constant = Codec.INT.decode(ops, input);
            if (constant.isSuccess()) {
                return constant.map(p -> Pair.of(ConstantInt.of(p.getFirst()), p.getSecond()));
            }
            return TYPED.decode(ops, input);
        }

        @Override
        public <T> DataResult<T> encode(IntProvider input, DynamicOps<T> ops, T prefix) {
            return input instanceof ConstantInt c ? Codec.INT.encode(c.getValue(), ops, prefix) : TYPED.encode(input, ops, prefix);
        }
    };

    /** CODEC, refusing providers whose values can fall outside [min, max]. */
    public static Codec<IntProvider> codec(int min, int max) {
        return CODEC.validate(p -> p.getMinValue() >= min && p.getMaxValue() <= max ? DataResult.success(p)
                : DataResult.error(() -> "Value provider too wide: [" + p.getMinValue() + "-" + p.getMaxValue() + "] not in [" + min + "-" + max + "]"));
    }

    public abstract int sample(RandomSource random);

    public abstract int getMinValue();

    public abstract int getMaxValue();

    abstract String typeName();

    /**
     * Knows only three types and throws for any other, where Minecraft looks the type up in its
     * int provider registry, which holds more types, and reports unknown ones as a decode error.
     */
    private static MapCodec<? extends IntProvider> codecFor(String type) {
        return switch (type.startsWith("minecraft:") ? type.substring(10) : type) {
            case "constant" -> ConstantInt.MAP_CODEC;
            case "uniform" -> UniformInt.MAP_CODEC;
            case "clamped_normal" -> ClampedNormalInt.MAP_CODEC;
            default -> throw new IllegalArgumentException("Unknown int provider type: " + type);
        };
    }
}
