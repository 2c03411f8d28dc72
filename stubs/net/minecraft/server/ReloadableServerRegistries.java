// Stand-in for Minecraft 1.21.1 net.minecraft.server.ReloadableServerRegistries: only what WitcherWorld uses.
package net.minecraft.server;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

/** The registries loaded with the server's data: here the loot tables (the host fills Registries.LOOT_TABLE). */
public class ReloadableServerRegistries {
    public static class Holder {
        /** The table under that key, or LootTable.EMPTY. */
        public LootTable getLootTable(ResourceKey<LootTable> key) {
            LootTable table = BuiltInRegistries.<LootTable>getOrCreate(Registries.LOOT_TABLE).get(key);
            return table == null ? LootTable.EMPTY : table;
        }
    }
}
