// Stand-in for Minecraft 1.21.1 net.minecraft.util.random.WeightedRandom: only what WitcherWorld uses.
package net.minecraft.util.random;

import java.util.List;
import java.util.Optional;
import net.minecraft.util.RandomSource;

public class WeightedRandom {
    public static int getTotalWeight(List<? extends WeightedEntry> entries) {
        long total = 0;
        for (WeightedEntry e : entries) {
            total += e.getWeight().asInt();
        }
        if (total > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Sum of weights must be <= 2147483647");
        }
        return (int) total;
    }

    /** The entry whose weight range holds the given index (0 to total weight - 1). */
    public static <T extends WeightedEntry> Optional<T> getWeightedItem(List<T> entries, int weightedIndex) {
        for (T e : entries) {
            weightedIndex -= e.getWeight().asInt();
            if (weightedIndex < 0) {
                return Optional.of(e);
            }
        }
        return Optional.empty();
    }

    public static <T extends WeightedEntry> Optional<T> getRandomItem(RandomSource random, List<T> entries) {
        int total = getTotalWeight(entries);
        return total == 0 ? Optional.empty() : getWeightedItem(entries, random.nextInt(total));
    }
}
