// Stand-in for Minecraft 1.21.1 net.minecraft.util.ExtraCodecs: only what WitcherWorld uses.
package net.minecraft.util;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.Map;
import java.util.Optional;

public class ExtraCodecs {
    public static final Codec<Integer> NON_NEGATIVE_INT = intMin(0, "Value must be non-negative: ");
    public static final Codec<Integer> POSITIVE_INT = intMin(1, "Value must be positive: ");
    public static final Codec<String> NON_EMPTY_STRING = Codec.STRING.validate(
            s -> s.isEmpty() ? DataResult.error(() -> "Expected non-empty string") : DataResult.success(s));

    private static Codec<Integer> intMin(int min, String message) {
        return Codec.INT.validate(v -> v >= min ? DataResult.success(v) : DataResult.error(() -> message + v));
    }

    /** An empty map reads as Optional.empty() and Optional.empty() is written as an empty map. */
    public static <T> Codec<Optional<T>> optionalEmptyMap(Codec<T> codec) {
        return new Codec<>() {
            @Override
            public <D> DataResult<Pair<Optional<T>, D>> decode(DynamicOps<D> ops, D input) {
                DataResult<Map<String, D>> map = ops.getMap(input);
                if (map.isSuccess() && map.getOrThrow().isEmpty()) {
                    return DataResult.success(Pair.of(Optional.empty(), input));
                }
                return codec.decode(ops, input).map(p -> Pair.of(Optional.of(p.getFirst()), p.getSecond()));
            }

            @Override
            public <D> DataResult<D> encode(Optional<T> input, DynamicOps<D> ops, D prefix) {
                return input.isEmpty() ? DataResult.success(ops.createMap(Map.of())) : codec.encode(input.get(), ops, prefix);
            }
        };
    }
}
