// Stand-in for Minecraft 1.21.1 net.minecraft.stats.StatType: only what WitcherWorld uses.
package net.minecraft.stats;

import java.util.IdentityHashMap;
import java.util.Map;

/** A kind of statistic kept per value (item, block ...); get gives the one stat for a value. */
public class StatType<T> {
    private final Map<T, Stat<T>> stats = new IdentityHashMap<>();

    public Stat<T> get(T value) {
        return stats.computeIfAbsent(value, v -> new Stat<>(this, v));
    }
}
