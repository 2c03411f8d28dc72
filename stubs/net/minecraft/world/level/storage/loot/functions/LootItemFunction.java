// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.loot.functions.LootItemFunction: only what WitcherWorld uses.
package net.minecraft.world.level.storage.loot.functions;

import java.util.function.BiFunction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemFunction extends BiFunction<ItemStack, LootContext, ItemStack> {
    LootItemFunctionType<? extends LootItemFunction> getType();

    @FunctionalInterface
    interface Builder {
        LootItemFunction build();
    }
}
