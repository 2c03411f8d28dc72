// Stand-in for Minecraft 1.21.1 net.minecraft.util.random.SimpleWeightedRandomList: only what WitcherWorld uses.
package net.minecraft.util.random;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.util.RandomSource;

public class SimpleWeightedRandomList<E> {
    private final List<WeightedEntry.Wrapper<E>> items;

    private SimpleWeightedRandomList(List<WeightedEntry.Wrapper<E>> items) {
        this.items = List.copyOf(items);
    }

    public static <E> Builder<E> builder() {
        return new Builder<>();
    }

    public List<WeightedEntry.Wrapper<E>> unwrap() {
        return items;
    }

    public Optional<E> getRandomValue(RandomSource random) {
        return WeightedRandom.getRandomItem(random, items).map(WeightedEntry.Wrapper::data);
    }

    public static class Builder<E> {
        private final List<WeightedEntry.Wrapper<E>> items = new ArrayList<>();

        public Builder<E> add(E data, int weight) {
            items.add(WeightedEntry.wrap(data, weight));
            return this;
        }

        public Builder<E> add(E data) {
            return add(data, 1);
        }

        public SimpleWeightedRandomList<E> build() {
            return new SimpleWeightedRandomList<>(items);
        }
    }
}
