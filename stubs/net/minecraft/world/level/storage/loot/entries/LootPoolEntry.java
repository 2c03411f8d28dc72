// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.loot.entries.LootPoolEntry: only what WitcherWorld uses.
package net.minecraft.world.level.storage.loot.entries;

import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

/** One choice a pool rolls among, by weight. */
public interface LootPoolEntry {
    /**
     * Takes no luck, unlike Minecraft's getWeight(float).
     */
    int getWeight();

    void createItemStack(Consumer<ItemStack> output, LootContext context);
}
