// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.loot.BuiltInLootTables: only what WitcherWorld uses.
package net.minecraft.world.level.storage.loot;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class BuiltInLootTables {
    public static final ResourceKey<LootTable> IGLOO_CHEST = ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.withDefaultNamespace("chests/igloo_chest"));

    private BuiltInLootTables() {
    }
}
