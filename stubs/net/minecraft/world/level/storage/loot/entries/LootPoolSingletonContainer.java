// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer: only what WitcherWorld uses.
package net.minecraft.world.level.storage.loot.entries;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctions;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** An entry that makes stacks itself; its functions change each stack it makes. */
public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    protected final int weight;
    protected final List<LootItemFunction> functions;
    private final LootPoolEntry entry = new LootPoolEntry() {
        @Override
        public int getWeight() {
            // The raw weight is returned; the game adds quality times luck, floors it and clamps
            // it at zero.
            return weight;
        }

        @Override
        public void createItemStack(Consumer<ItemStack> output, LootContext context) {
            LootPoolSingletonContainer.this.createItemStack(LootItemFunction.decorate(functions, output, context), context);
        }
    };

    protected LootPoolSingletonContainer(int weight, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(conditions);
        this.weight = weight;
        this.functions = List.copyOf(functions);
    }

    /** The entry's own field, then "weight", "conditions" and "functions". */
    protected static <T extends LootPoolSingletonContainer, A> Products.P4<RecordCodecBuilder.Mu<T>, A, Integer, List<LootItemCondition>, List<LootItemFunction>> singletonFields(
            RecordCodecBuilder.Instance<T> instance, RecordCodecBuilder<T, A> own) {
        // No quality field is read, unlike the game's codec.
        return instance.group(own, Codec.INT.optionalFieldOf("weight", 1).forGetter(e -> e.weight),
                LootItemCondition.DIRECT_CODEC.listOf().optionalFieldOf("conditions", List.of()).forGetter(e -> e.conditions),
                LootItemFunctions.ROOT_CODEC.listOf().optionalFieldOf("functions", List.of()).forGetter(e -> e.functions));
    }

    protected abstract void createItemStack(Consumer<ItemStack> output, LootContext context);

    @Override
    public boolean expand(LootContext context, Consumer<LootPoolEntry> output) {
        if (!canRun(context)) return false;
        output.accept(entry);
        return true;
    }

    public abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T> implements FunctionUserBuilder<T> {
        protected int weight = 1;
        protected final List<LootItemFunction> functions = new ArrayList<>();

        @Override
        public T apply(LootItemFunction.Builder functionBuilder) {
            functions.add(functionBuilder.build());
            return getThis();
        }

        @Override
        public T unwrap() {
            return getThis();
        }

        public T setWeight(int weight) {
            this.weight = weight;
            return getThis();
        }
    }
}
