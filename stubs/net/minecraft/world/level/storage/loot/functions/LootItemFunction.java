// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.loot.functions.LootItemFunction: only what WitcherWorld uses.
package net.minecraft.world.level.storage.loot.functions;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemFunction extends BiFunction<ItemStack, LootContext, ItemStack> {
    LootItemFunctionType<? extends LootItemFunction> getType();

    /** The output that first runs every function, in order, on each stack it is given. */
    static Consumer<ItemStack> decorate(List<LootItemFunction> functions, Consumer<ItemStack> output, LootContext context) {
        return stack -> {
            ItemStack result = stack;
            for (LootItemFunction function : functions) {
                result = function.apply(result, context);
            }
            output.accept(result);
        };
    }

    @FunctionalInterface
    interface Builder {
        LootItemFunction build();
    }
}
