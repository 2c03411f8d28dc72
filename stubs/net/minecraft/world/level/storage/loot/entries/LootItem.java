// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.loot.entries.LootItem: only what WitcherWorld uses.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public class LootItem extends LootPoolSingletonContainer {
    private final Item item;

    private LootItem(Item item, int weight, List<LootItemFunction> functions) {
        super(weight, functions);
        this.item = item;
    }

    public static LootPoolSingletonContainer.Builder<?> lootTableItem(ItemLike item) {
        return new EntryBuilder(item);
    }

    private static final class EntryBuilder extends LootPoolSingletonContainer.Builder<EntryBuilder> {
        private final ItemLike item;

        EntryBuilder(ItemLike item) {
            this.item = item;
        }

        @Override
        protected EntryBuilder getThis() {
            return this;
        }

        @Override
        public LootPoolEntryContainer build() {
            return new LootItem(item.asItem(), weight, functions);
        }
    }
}
