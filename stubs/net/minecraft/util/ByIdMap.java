// Stand-in for Minecraft 1.21.1 net.minecraft.util.ByIdMap: only what WitcherWorld uses.
package net.minecraft.util;

import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public class ByIdMap {
    public enum OutOfBoundsStrategy {
        ZERO,
        WRAP,
        CLAMP
    }

    /** Looks values up by their ids, which must run 0, 1, 2... */
    public static <T> IntFunction<T> continuous(ToIntFunction<T> keyExtractor, T[] values, OutOfBoundsStrategy strategy) {
        // An empty values array is accepted here, and any later lookup then fails with
        // ArrayIndexOutOfBoundsException; the game's ByIdMap refuses it with
        // IllegalArgumentException.
        Object[] byId = new Object[values.length];
        for (T value : values) {
            int id = keyExtractor.applyAsInt(value);
            if (id < 0 || id >= values.length) {
                throw new IllegalArgumentException("Values are not continous, found index " + id + " for value: " + value);
            }
            byId[id] = value;
        }
        for (int i = 0; i < byId.length; i++) {
            if (byId[i] == null) {
                throw new IllegalArgumentException("Missing value at index: " + i);
            }
        }
        int size = byId.length;
        return id -> {
            int index = id;
            if (id < 0 || id >= size) {
                index = switch (strategy) {
                    case ZERO -> 0;
                    case WRAP -> Math.floorMod(id, size);
                    case CLAMP -> id < 0 ? 0 : size - 1;
                };
            }
            @SuppressWarnings("unchecked")
            T value = (T) byId[index];
            return value;
        };
    }
}
