// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer: only what WitcherWorld uses.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolEntryContainer {
    protected final List<LootItemCondition> conditions;

    protected LootPoolEntryContainer(List<LootItemCondition> conditions) {
        this.conditions = List.copyOf(conditions);
    }

    public abstract LootPoolEntryType getType();

    protected final boolean canRun(LootContext context) {
        return conditions.stream().allMatch(condition -> condition.test(context));
    }

    /** Gives the entries this one stands for, if its conditions pass; tells whether they did. */
    public abstract boolean expand(LootContext context, Consumer<LootPoolEntry> output);

    public abstract static class Builder<T extends Builder<T>> {
        protected abstract T getThis();

        public abstract LootPoolEntryContainer build();
    }
}
