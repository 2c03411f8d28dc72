// Stand-in for DataFixerUpper 8.0 com.mojang.serialization.MapCodec: only what WitcherWorld uses.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

/** Reads a value from, and writes it into, the fields of one map (an object in JSON, a compound in NBT). */
public abstract class MapCodec<A> {
    /**
     * Unlike DataFixerUpper, where decode reads a MapLike and encode writes into a RecordBuilder,
     * this stub passes plain maps with string keys, and the field encoders put their entries
     * straight into the map they are given and return that same map.
     */
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input);

    /** Adds this value's fields to the given map and returns it. */
    public abstract <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> prefix);

    public final <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                // The remainder paired with the decoded value is ops.empty() here, whereas
                // DataFixerUpper's map-backed codec pairs it with the input it was given.
                return ops.getMap(input).flatMap(map -> self.decode(ops, map)).map(a -> Pair.of(a, ops.empty()));
            }

            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                Map<String, T> out = new LinkedHashMap<>();
                // A prefix that is not a map is silently dropped here; DataFixerUpper merges the
                // fields into the prefix and reports an error when the prefix is neither empty nor
                // a map.
                ops.getMap(prefix).result().ifPresent(out::putAll);
                return self.encode(input, ops, out).map(ops::createMap);
            }

            @Override
            public String toString() {
                return self.toString();
            }
        };
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    /** Decoding and encoding fail where checker refuses the value. */
    public MapCodec<A> validate(Function<A, DataResult<A>> checker) {
        return flatXmap(checker, checker);
    }

    public <S> MapCodec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<S> decode(DynamicOps<T> ops, Map<String, T> input) {
                return self.decode(ops, input).flatMap(to);
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(S input, DynamicOps<T> ops, Map<String, T> prefix) {
                return from.apply(input).flatMap(a -> self.encode(a, ops, prefix));
            }
        };
    }

    /** A failed decode gives the default value instead. */
    public MapCodec<A> orElse(A value) {
        return orElseGet(() -> value);
    }

    public MapCodec<A> orElseGet(Supplier<? extends A> value) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                DataResult<A> r = self.decode(ops, input);
                return r.isSuccess() ? r : DataResult.success(value.get());
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> prefix) {
                return self.encode(input, ops, prefix);
            }
        };
    }

    /** Reads no field and gives the value; writes nothing. */
    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                return DataResult.success(value.get());
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> prefix) {
                return DataResult.success(prefix);
            }
        };
    }

    private static <T> boolean absent(DynamicOps<T> ops, T value) {
        return value == null || Objects.equals(value, ops.empty());
    }

    /** A named field; optional ones give the default when absent (lenient ones also when malformed) and are not written when equal to it. */
    static <A> MapCodec<A> field(String name, Codec<A> codec, boolean optional, boolean lenient, A defaultValue) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                T value = input.get(name);
                if (absent(ops, value)) {
                    return optional ? DataResult.success(defaultValue) : DataResult.error(() -> "No key " + name + " in " + input);
                }
                DataResult<A> r = codec.parse(ops, value);
                if (r.isError()) {
                    return lenient ? DataResult.success(defaultValue) : r.mapError(e -> name + ": " + e);
                }
                return r;
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> prefix) {
                if (optional && Objects.equals(input, defaultValue)) {
                    return DataResult.success(prefix);
                }
                return codec.encodeStart(ops, input).map(v -> {
                    prefix.put(name, v);
                    return prefix;
                });
            }

            @Override
            public String toString() {
                return "Field[" + name + ": " + codec + "]";
            }
        };
    }

    static <A> MapCodec<Optional<A>> optionalField(String name, Codec<A> codec) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, Map<String, T> input) {
                T value = input.get(name);
                if (absent(ops, value)) {
                    return DataResult.success(Optional.empty());
                }
                return codec.parse(ops, value).map(Optional::of);
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(Optional<A> input, DynamicOps<T> ops, Map<String, T> prefix) {
                if (input.isEmpty()) {
                    return DataResult.success(prefix);
                }
                return codec.encodeStart(ops, input.get()).map(v -> {
                    prefix.put(name, v);
                    return prefix;
                });
            }
        };
    }
}
