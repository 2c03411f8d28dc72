// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.loot.entries.LootItem: only what WitcherWorld uses.
package net.minecraft.world.level.storage.loot.entries;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** One stack of an item (count 1 before the entry's functions). */
public class LootItem extends LootPoolSingletonContainer {
    public static final MapCodec<LootItem> CODEC = RecordCodecBuilder.mapCodec(i -> singletonFields(i,
            BuiltInRegistries.ITEM.holderByNameCodec().fieldOf("name").forGetter(e -> e.item)).apply(i, LootItem::new));
    private final Holder<Item> item;

    private LootItem(Holder<Item> item, int weight, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(weight, conditions, functions);
        this.item = item;
    }

    @Override
    public LootPoolEntryType getType() {
        return LootPoolEntries.ITEM;
    }

    @Override
    protected void createItemStack(Consumer<ItemStack> output, LootContext context) {
        output.accept(new ItemStack(item.value()));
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
            // Conditions are always empty and there is no quality here; the game's entry builder
            // also takes conditions through when and a quality.
            return new LootItem(item.asItem().builtInRegistryHolder(), weight, List.of(), functions);
        }
    }
}
