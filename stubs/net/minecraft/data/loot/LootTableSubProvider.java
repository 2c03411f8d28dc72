// Stand-in for Minecraft 1.21.1 net.minecraft.data.loot.LootTableSubProvider: only what WitcherWorld uses.
package net.minecraft.data.loot;

import java.util.function.BiConsumer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

/** Gives the loot tables it generates, by key. */
@FunctionalInterface
public interface LootTableSubProvider {
    void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output);
}
