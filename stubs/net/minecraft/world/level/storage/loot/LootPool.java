// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.loot.LootPool: only what WitcherWorld uses.
package net.minecraft.world.level.storage.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntries;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntry;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctions;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraft.world.level.storage.loot.providers.number.NumberProviders;

/** Rolls its entries "rolls" times, each roll picking one entry (whose conditions pass) by weight. */
public class LootPool {
    public static final Codec<LootPool> CODEC = RecordCodecBuilder.create(i -> i.group(
            LootPoolEntries.CODEC.listOf().fieldOf("entries").forGetter(p -> p.entries),
            LootItemCondition.DIRECT_CODEC.listOf().optionalFieldOf("conditions", List.of()).forGetter(p -> p.conditions),
            LootItemFunctions.ROOT_CODEC.listOf().optionalFieldOf("functions", List.of()).forGetter(p -> p.functions),
            NumberProviders.CODEC.fieldOf("rolls").forGetter(p -> p.rolls),
            Codec.STRING.optionalFieldOf("name").forGetter(p -> Optional.ofNullable(p.name))
    ).apply(i, (entries, conditions, functions, rolls, name) -> new LootPool(name.orElse(null), entries, conditions, functions, rolls)));

    private final String name;
    private final List<LootPoolEntryContainer> entries;
    private final List<LootItemCondition> conditions;
    private final List<LootItemFunction> functions;
    private final NumberProvider rolls;

    private LootPool(String name, List<LootPoolEntryContainer> entries, List<LootItemCondition> conditions, List<LootItemFunction> functions, NumberProvider rolls) {
        this.name = name;
        this.entries = List.copyOf(entries);
        this.conditions = List.copyOf(conditions);
        this.functions = List.copyOf(functions);
        this.rolls = rolls;
    }

    public String getName() {
        return name;
    }

    public void addRandomItems(Consumer<ItemStack> output, LootContext context) {
        for (LootItemCondition condition : conditions) {
            if (!condition.test(context)) return;
        }
        Consumer<ItemStack> decorated = LootItemFunction.decorate(functions, output, context);
        // Rolls come only from rolls here; the game also adds bonus_rolls scaled by the context's
        // luck, which this stub has neither a field nor a codec entry for.
        int count = rolls.getInt(context);
        for (int roll = 0; roll < count; roll++) {
            addRandomItem(decorated, context);
        }
    }

    private void addRandomItem(Consumer<ItemStack> output, LootContext context) {
        List<LootPoolEntry> choices = new ArrayList<>();
        int total = 0;
        for (LootPoolEntryContainer container : entries) {
            container.expand(context, choices::add);
        }
        for (LootPoolEntry entry : choices) {
            // Each entry counts with its plain weight here, while the game's entry weight also
            // takes quality and luck into account.
            total += entry.getWeight();
        }
        if (total <= 0) return;
        int pick = context.getRandom().nextInt(total);
        for (LootPoolEntry entry : choices) {
            pick -= entry.getWeight();
            if (pick < 0) {
                entry.createItemStack(output, context);
                return;
            }
        }
    }

    public static Builder lootPool() {
        return new Builder();
    }

    public static class Builder implements FunctionUserBuilder<Builder>, ConditionUserBuilder<Builder> {
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();
        private final List<LootItemCondition> conditions = new ArrayList<>();
        private final List<LootItemFunction> functions = new ArrayList<>();
        private String name;

        public Builder add(LootPoolEntryContainer.Builder<?> entry) {
            entries.add(entry.build());
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        @Override
        public Builder when(LootItemCondition.Builder condition) {
            conditions.add(condition.build());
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

        public LootPool build() {
            // Built pools always roll once here, because this builder has no way to set rolls,
            // unlike the game's builder.
            return new LootPool(name, entries, conditions, functions, ConstantValue.exactly(1));
        }
    }
}
