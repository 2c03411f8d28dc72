// Stand-in for Minecraft 1.21.1 net.minecraft.stats.Stat: only what WitcherWorld uses.
package net.minecraft.stats;

/** One statistic: a stat type applied to a value (e.g. "used" of an item). */
public class Stat<T> {
    private final StatType<T> type;
    private final T value;

    Stat(StatType<T> type, T value) {
        this.type = type;
        this.value = value;
    }

    public StatType<T> getType() {
        return type;
    }

    public T getValue() {
        return value;
    }
}
