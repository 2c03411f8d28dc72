// Stand-in for NeoForge 21.1 net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider: only what WitcherWorld uses.
package net.neoforged.neoforge.common.data;

import java.util.Set;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.PackOutput;

/** Data generation of datapack registry entries: keeps the registry set to build and the namespaces to write. */
public class DatapackBuiltinEntriesProvider {
    protected final PackOutput output;
    protected final CompletableFuture<HolderLookup.Provider> registries;
    protected final RegistrySetBuilder datapackEntriesBuilder;
    protected final Set<String> modIds;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, RegistrySetBuilder datapackEntriesBuilder, Set<String> modIds) {
        this.output = output;
        this.registries = registries;
        this.datapackEntriesBuilder = datapackEntriesBuilder;
        this.modIds = modIds;
    }
}
