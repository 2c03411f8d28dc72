// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.loot.LootTable: only what WitcherWorld uses.
package net.minecraft.world.level.storage.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctions;
import net.neoforged.neoforge.common.CommonHooks;

/**
 * Pools rolled in order, then the table's functions on each stack. Rolled through getRandomItems, the
 * global loot modifiers then change the result (NeoForge's part); a nested roll (getRandomItemsRaw) does not.
 */
public class LootTable {
    public static final LootTable EMPTY = new LootTable(List.of(), List.of());
    public static final Codec<LootTable> DIRECT_CODEC = RecordCodecBuilder.create(i -> i.group(
            LootPool.CODEC.listOf().optionalFieldOf("pools", List.of()).forGetter(t -> t.pools),
            LootItemFunctions.ROOT_CODEC.listOf().optionalFieldOf("functions", List.of()).forGetter(t -> t.functions)
    ).apply(i, LootTable::new));

    private final List<LootPool> pools;
    private final List<LootItemFunction> functions;
    private ResourceLocation lootTableId;

    private LootTable(List<LootPool> pools, List<LootItemFunction> functions) {
        this.pools = new ArrayList<>(pools);
        this.functions = List.copyOf(functions);
    }

    public static Builder lootTable() {
        return new Builder();
    }

    public void setLootTableId(ResourceLocation id) {
        if (lootTableId != null) throw new IllegalStateException("Attempted to rename loot table from '" + lootTableId + "' to '" + id + "'");
        this.lootTableId = id;
    }

    public ResourceLocation getLootTableId() {
        return lootTableId;
    }

    public void addPool(LootPool pool) {
        pools.add(pool);
    }

    public LootPool getPool(String name) {
        return pools.stream().filter(pool -> name.equals(pool.getName())).findFirst().orElse(null);
    }

    public void getRandomItemsRaw(LootContext context, Consumer<ItemStack> output) {
        Consumer<ItemStack> decorated = LootItemFunction.decorate(functions, output, context);
        // The game also refuses to roll a table that is already being rolled in this context; no
        // such check is made here.
        for (LootPool pool : pools) {
            pool.addRandomItems(decorated, context);
        }
    }

    public ObjectArrayList<ItemStack> getRandomItems(LootParams params) {
        // An empty random sequence is passed here, where the game passes the table's own random
        // sequence.
        return getRandomItems(new LootContext.Builder(params).create(Optional.empty()));
    }

    private ObjectArrayList<ItemStack> getRandomItems(LootContext context) {
        ObjectArrayList<ItemStack> items = new ObjectArrayList<>();
        getRandomItemsRaw(context, items::add);
        return CommonHooks.modifyLoot(getLootTableId(), items, context);
    }

    /** Rolls the table and puts each stack into a random empty slot of the container (stacks past the last empty slot are lost). */
    public void fill(Container container, LootParams params, long seed) {
        LootContext context = new LootContext.Builder(params).withOptionalRandomSeed(seed).create(Optional.empty());
        ObjectArrayList<ItemStack> items = getRandomItems(context);
        RandomSource random = context.getRandom();
        List<Integer> slots = new ArrayList<>();
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            if (container.getItem(slot).isEmpty()) slots.add(slot);
        }
        for (ItemStack stack : items) {
            if (slots.isEmpty()) return;
            // Each stack goes into a slot whole; the game shuffles the items and splits stacks
            // across spare empty slots, and logs a warning when the container overflows.
            if (!stack.isEmpty()) container.setItem(slots.remove(random.nextInt(slots.size())), stack);
        }
    }

    public static class Builder implements FunctionUserBuilder<Builder> {
        private final List<LootPool> pools = new ArrayList<>();
        private final List<LootItemFunction> functions = new ArrayList<>();

        public Builder withPool(LootPool.Builder pool) {
            pools.add(pool.build());
            return this;
        }

        @Override
        public Builder apply(LootItemFunction.Builder function) {
            functions.add(function.build());
            return this;
        }

        @Override
        public Builder unwrap() {
            return this;
        }

        public LootTable build() {
            return new LootTable(pools, functions);
        }
    }
}
