// Stand-in for DataFixerUpper 8.0 com.mojang.serialization.DynamicOps: only what WitcherWorld uses.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * A data format (JSON, NBT) as the codecs see it: primitives, lists and maps with string keys.
 */
public interface DynamicOps<T> {
    T empty();

    T createNumeric(Number number);

    T createBoolean(boolean value);

    T createString(String value);

    T createList(Stream<T> values);

    T createMap(Map<String, T> map);

    DataResult<Number> getNumberValue(T input);

    DataResult<Boolean> getBooleanValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Stream<T>> getStream(T input);

    /** The entries of a map value, in order. */
    DataResult<Map<String, T>> getMap(T input);

    default T createInt(int value) {
        return createNumeric(value);
    }

    default T createLong(long value) {
        return createNumeric(value);
    }

    default T createFloat(float value) {
        return createNumeric(value);
    }

    default T createDouble(double value) {
        return createNumeric(value);
    }

    /** Rewrites a value of this format in another format (maps, lists, strings, numbers, booleans). */
    default <U> U convertTo(DynamicOps<U> outOps, T input) {
        DataResult<Map<String, T>> map = getMap(input);
        if (map.isSuccess()) {
            Map<String, U> out = new LinkedHashMap<>();
            map.getOrThrow().forEach((k, v) -> out.put(k, convertTo(outOps, v)));
            return outOps.createMap(out);
        }
        DataResult<Stream<T>> list = getStream(input);
        if (list.isSuccess()) {
            List<U> out = list.getOrThrow().map(v -> convertTo(outOps, v)).toList();
            return outOps.createList(out.stream());
        }
        DataResult<String> string = getStringValue(input);
        if (string.isSuccess()) {
            return outOps.createString(string.getOrThrow());
        }
        // JsonOps here reads a JSON boolean as 1 or 0, so the boolean becomes a number;
        // DataFixerUpper's JsonOps keeps it a boolean.
        DataResult<Number> number = getNumberValue(input);
        if (number.isSuccess()) {
            return outOps.createNumeric(number.getOrThrow());
        }
        DataResult<Boolean> bool = getBooleanValue(input);
        if (bool.isSuccess()) {
            return outOps.createBoolean(bool.getOrThrow());
        }
        return outOps.empty();
    }
}
