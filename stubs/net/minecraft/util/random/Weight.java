// Stand-in for Minecraft 1.21.1 net.minecraft.util.random.Weight: only what WitcherWorld uses.
package net.minecraft.util.random;

import com.mojang.serialization.Codec;

public final class Weight {
    public static final Codec<Weight> CODEC = Codec.INT.xmap(Weight::of, Weight::asInt);

    private final int value;

    private Weight(int value) {
        this.value = value;
    }

    /**
     * Takes negative weights, unlike Minecraft's Weight.of, which throws IllegalArgumentException
     * for them.
     */
    public static Weight of(int weight) {
        return new Weight(weight);
    }

    public int asInt() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Weight w && w.value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return Integer.toString(value);
    }
}
