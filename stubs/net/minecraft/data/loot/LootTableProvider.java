// Stand-in for Minecraft 1.21.1 net.minecraft.data.loot.LootTableProvider: only what WitcherWorld uses.
package net.minecraft.data.loot;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

/** Runs its sub-providers and writes each table to data/&lt;namespace&gt;/loot_table/&lt;path&gt;.json. */
public class LootTableProvider implements DataProvider {
    private final PackOutput output;
    private final List<SubProviderEntry> subProviders;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public LootTableProvider(PackOutput output, Set<ResourceKey<LootTable>> requiredTables, List<SubProviderEntry> subProviders,
            CompletableFuture<HolderLookup.Provider> registries) {
        // requiredTables is ignored here, and so are the sub-providers' param sets. The game
        // checks that every required table was made, validates each table against its param set,
        // and fails the run on any problem.
        this.output = output;
        this.subProviders = subProviders;
        this.registries = registries;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return registries.thenCompose(provider -> {
            Map<ResourceLocation, LootTable> tables = new LinkedHashMap<>();
            for (SubProviderEntry entry : subProviders) {
                entry.provider().apply(provider).generate((key, builder) -> {
                    if (tables.put(key.location(), builder.build()) != null) {
                        throw new IllegalStateException("Duplicate loot table " + key.location());
                    }
                });
            }
            return CompletableFuture.allOf(tables.entrySet().stream().map(table -> DataProvider.saveStable(cache, provider, LootTable.DIRECT_CODEC, table.getValue(),
                    output.getOutputFolder().resolve("data/" + table.getKey().getNamespace() + "/loot_table/" + table.getKey().getPath() + ".json")))
                    .toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() {
        return "Loot Tables";
    }

    public record SubProviderEntry(Function<HolderLookup.Provider, LootTableSubProvider> provider, LootContextParamSet paramSet) {
    }
}
