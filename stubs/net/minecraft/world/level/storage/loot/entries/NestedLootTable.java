// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.loot.entries.NestedLootTable: only what WitcherWorld uses.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public class NestedLootTable extends LootPoolSingletonContainer {
    private final ResourceKey<LootTable> table;

    private NestedLootTable(ResourceKey<LootTable> table, int weight, List<LootItemFunction> functions) {
        super(weight, functions);
        this.table = table;
    }

    public static LootPoolSingletonContainer.Builder<?> lootTableReference(ResourceKey<LootTable> table) {
        return new EntryBuilder(table);
    }

    private static final class EntryBuilder extends LootPoolSingletonContainer.Builder<EntryBuilder> {
        private final ResourceKey<LootTable> table;

        EntryBuilder(ResourceKey<LootTable> table) {
            this.table = table;
        }

        @Override
        protected EntryBuilder getThis() {
            return this;
        }

        @Override
        public LootPoolEntryContainer build() {
            return new NestedLootTable(table, weight, functions);
        }
    }
}
