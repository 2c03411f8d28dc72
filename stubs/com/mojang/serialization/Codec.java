// Stand-in for DataFixerUpper 8.0 com.mojang.serialization.Codec: only what WitcherWorld uses.
package com.mojang.serialization;

import com.google.common.base.Suppliers;
import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

/** Reads a value of type A from, and writes it to, any data format given by a DynamicOps. */
public interface Codec<A> {
    <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return decode(ops, input).map(Pair::getFirst);
    }

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        return encode(input, ops, ops.empty());
    }

    default Codec<List<A>> listOf() {
        return list(this);
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
                return self.decode(ops, input).flatMap(p -> to.apply(p.getFirst()).map(s -> Pair.<S, T>of(s, p.getSecond())));
            }

            @Override
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
                return from.apply(input).flatMap(a -> self.encode(a, ops, prefix));
            }
        };
    }

    default Codec<A> validate(Function<A, DataResult<A>> checker) {
        return flatXmap(checker, checker);
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.field(name, this, false, false, null);
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.optionalField(name, this);
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return MapCodec.field(name, this, true, false, defaultValue);
    }

    default MapCodec<A> lenientOptionalFieldOf(String name, A defaultValue) {
        return MapCodec.field(name, this, true, true, defaultValue);
    }

    default <E> Codec<E> dispatch(Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        return dispatch("type", type, codec);
    }

    @SuppressWarnings("unchecked")
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        Codec<A> keyCodec = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<E, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getMap(input).flatMap(map -> {
                    T key = map.get(typeKey);
                    if (key == null) {
                        return DataResult.error(() -> "Input does not contain a key [" + typeKey + "]: " + input);
                    }
                    return keyCodec.parse(ops, key).flatMap(k -> {
                        MapCodec<? extends E> inner = codec.apply(k);
                        return inner.decode(ops, map).map(e -> Pair.<E, T>of(e, ops.empty()));
                    });
                });
            }

            @Override
            public <T> DataResult<T> encode(E input, DynamicOps<T> ops, T prefix) {
                A k = type.apply(input);
                MapCodec<E> inner = (MapCodec<E>) codec.apply(k);
                return keyCodec.encodeStart(ops, k).flatMap(key -> {
                    Map<String, T> out = new LinkedHashMap<>();
                    out.put(typeKey, key);
                    return inner.encode(input, ops, out).map(ops::createMap);
                });
            }
        };
    }

    Codec<Boolean> BOOL = Primitives.BOOL;
    Codec<Integer> INT = Primitives.INT;
    Codec<Long> LONG = Primitives.LONG;
    Codec<Float> FLOAT = Primitives.FLOAT;
    Codec<Double> DOUBLE = Primitives.DOUBLE;
    Codec<String> STRING = Primitives.STRING;

    static Codec<Integer> intRange(int min, int max) {
        return INT.validate(v -> v >= min && v <= max ? DataResult.success(v)
                : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]", v));
    }

    static Codec<Float> floatRange(float min, float max) {
        return FLOAT.validate(v -> v >= min && v <= max ? DataResult.success(v)
                : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]", v));
    }

    static <E> Codec<List<E>> list(Codec<E> elementCodec) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<List<E>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getStream(input).flatMap(stream -> {
                    List<E> values = new ArrayList<>();
                    List<String> errors = new ArrayList<>();
                    stream.forEach(element -> {
                        DataResult<E> r = elementCodec.parse(ops, element);
                        r.resultOrPartial(errors::add).ifPresent(values::add);
                    });
                    // The remainder here is always the ops' empty value; DataFixerUpper's list
                    // codec returns the elements that failed to decode, as a list.
                    Pair<List<E>, T> result = Pair.of(List.copyOf(values), ops.empty());
                    return errors.isEmpty() ? DataResult.success(result) : DataResult.error(() -> String.join("; ", errors), result);
                });
            }

            @Override
            public <T> DataResult<T> encode(List<E> input, DynamicOps<T> ops, T prefix) {
                List<T> out = new ArrayList<>();
                List<String> errors = new ArrayList<>();
                for (E e : input) {
                    elementCodec.encodeStart(ops, e).resultOrPartial(errors::add).ifPresent(out::add);
                }
                // Builds the list without using prefix; DataFixerUpper's list codec merges the
                // encoded elements into the given prefix.
                T list = ops.createList(out.stream());
                return errors.isEmpty() ? DataResult.success(list) : DataResult.error(() -> String.join("; ", errors), list);
            }
        };
    }

    static <A> Codec<A> lazyInitialized(Supplier<Codec<A>> delegate) {
        Supplier<Codec<A>> memo = Suppliers.memoize(delegate::get);
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return memo.get().decode(ops, input);
            }

            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                return memo.get().encode(input, ops, prefix);
            }
        };
    }

    /** Decodes with the primary codec, else with the alternative (converted); encodes with the primary. */
    static <T, U> Codec<T> withAlternative(Codec<T> primary, Codec<U> alternative, Function<U, T> converter) {
        return new Codec<>() {
            @Override
            public <D> DataResult<Pair<T, D>> decode(DynamicOps<D> ops, D input) {
                DataResult<Pair<T, D>> first = primary.decode(ops, input);
                if (first.isSuccess()) {
                    return first;
                }
                DataResult<Pair<T, D>> second = alternative.decode(ops, input).map(p -> Pair.of(converter.apply(p.getFirst()), p.getSecond()));
                return second.isSuccess() ? second : first;
            }

            @Override
            public <D> DataResult<D> encode(T input, DynamicOps<D> ops, D prefix) {
                return primary.encode(input, ops, prefix);
            }
        };
    }

    @SuppressWarnings("unchecked")
    static <T> Codec<T> withAlternative(Codec<T> primary, Codec<? extends T> alternative) {
        return withAlternative(primary, (Codec<T>) alternative, Function.identity());
    }

    /** Always decodes to the supplied value (reading nothing) and writes nothing. */
    static <A> Codec<A> unit(Supplier<A> value) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return DataResult.success(Pair.of(value.get(), input));
            }

            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                return DataResult.success(prefix);
            }
        };
    }
}

/** The primitive codecs. */
final class Primitives {
    private Primitives() {
    }

    private abstract static class Prim<A> implements Codec<A> {
        abstract <T> DataResult<A> read(DynamicOps<T> ops, T input);

        abstract <T> T write(DynamicOps<T> ops, A value);

        @Override
        public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
            return read(ops, input).map(a -> Pair.of(a, ops.empty()));
        }

        @Override
        public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
            // Ignores prefix and returns the bare value; in DataFixerUpper a primitive codec fails
            // when prefix is not the ops' empty value.
            return DataResult.success(write(ops, input));
        }
    }

    static final Codec<Boolean> BOOL = new Prim<>() {
        <T> DataResult<Boolean> read(DynamicOps<T> ops, T input) {
            return ops.getBooleanValue(input);
        }

        <T> T write(DynamicOps<T> ops, Boolean value) {
            return ops.createBoolean(value);
        }

        @Override
        public String toString() {
            return "Bool";
        }
    };
    static final Codec<Integer> INT = new Prim<>() {
        <T> DataResult<Integer> read(DynamicOps<T> ops, T input) {
            return ops.getNumberValue(input).map(Number::intValue);
        }

        <T> T write(DynamicOps<T> ops, Integer value) {
            return ops.createInt(value);
        }

        @Override
        public String toString() {
            return "Int";
        }
    };
    static final Codec<Long> LONG = new Prim<>() {
        <T> DataResult<Long> read(DynamicOps<T> ops, T input) {
            return ops.getNumberValue(input).map(Number::longValue);
        }

        <T> T write(DynamicOps<T> ops, Long value) {
            return ops.createLong(value);
        }
    };
    static final Codec<Float> FLOAT = new Prim<>() {
        <T> DataResult<Float> read(DynamicOps<T> ops, T input) {
            return ops.getNumberValue(input).map(Number::floatValue);
        }

        <T> T write(DynamicOps<T> ops, Float value) {
            return ops.createFloat(value);
        }
    };
    static final Codec<Double> DOUBLE = new Prim<>() {
        <T> DataResult<Double> read(DynamicOps<T> ops, T input) {
            return ops.getNumberValue(input).map(Number::doubleValue);
        }

        <T> T write(DynamicOps<T> ops, Double value) {
            return ops.createDouble(value);
        }
    };
    static final Codec<String> STRING = new Prim<>() {
        <T> DataResult<String> read(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input);
        }

        <T> T write(DynamicOps<T> ops, String value) {
            return ops.createString(value);
        }
    };
}
