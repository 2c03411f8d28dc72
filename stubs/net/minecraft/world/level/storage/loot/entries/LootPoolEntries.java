// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.loot.entries.LootPoolEntries: only what WitcherWorld uses.
package net.minecraft.world.level.storage.loot.entries;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;

/** The pool entry types (an item, another loot table), dispatched on "type". */
public final class LootPoolEntries {
    public static final LootPoolEntryType ITEM = register("item", LootItem.CODEC);
    public static final LootPoolEntryType LOOT_TABLE = register("loot_table", NestedLootTable.CODEC);
    /**
     * Only two entry types are registered, so game entries such as empty or tag fail to decode
     * here.
     */
    public static final Codec<LootPoolEntryContainer> CODEC = BuiltInRegistries.<LootPoolEntryType>getOrCreate(Registries.LOOT_POOL_ENTRY_TYPE)
            .byNameCodec().dispatch(LootPoolEntryContainer::getType, LootPoolEntryType::codec);

    private LootPoolEntries() {
    }

    private static LootPoolEntryType register(String name, MapCodec<? extends LootPoolEntryContainer> codec) {
        return Registry.register(BuiltInRegistries.getOrCreate(Registries.LOOT_POOL_ENTRY_TYPE), name, new LootPoolEntryType(codec));
    }
}
