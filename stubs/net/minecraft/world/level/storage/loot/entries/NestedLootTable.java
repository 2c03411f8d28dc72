// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.loot.entries.NestedLootTable: only what WitcherWorld uses.
package net.minecraft.world.level.storage.loot.entries;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** Rolls another loot table (named by key) when chosen, on the same context. */
public class NestedLootTable extends LootPoolSingletonContainer {
    /**
     * Only a table key is read here; in the game the value may also be an inline table.
     */
    public static final MapCodec<NestedLootTable> CODEC = RecordCodecBuilder.mapCodec(i -> singletonFields(i,
            ResourceKey.codec(Registries.LOOT_TABLE).fieldOf("value").forGetter(e -> e.table)).apply(i, NestedLootTable::new));
    private final ResourceKey<LootTable> table;

    private NestedLootTable(ResourceKey<LootTable> table, int weight, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(weight, conditions, functions);
        this.table = table;
    }

    @Override
    public LootPoolEntryType getType() {
        return LootPoolEntries.LOOT_TABLE;
    }

    @Override
    protected void createItemStack(Consumer<ItemStack> output, LootContext context) {
        context.getLevel().getServer().reloadableRegistries().getLootTable(table).getRandomItemsRaw(context, output);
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
            return new NestedLootTable(table, weight, List.of(), functions);
        }
    }
}
