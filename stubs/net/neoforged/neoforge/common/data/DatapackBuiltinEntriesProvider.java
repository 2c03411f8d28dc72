// Stand-in for NeoForge 21.1 net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider: only what WitcherWorld uses.
package net.neoforged.neoforge.common.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/**
 * Data generation of datapack registry entries: runs each registry's bootstrap and writes the entries of the given
 * namespaces through the registry's codec to data/&lt;namespace&gt;/&lt;registry path&gt;/&lt;path&gt;.json. References
 * to other entries are written by id.
 */
public class DatapackBuiltinEntriesProvider implements DataProvider {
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

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return registries.thenCompose(provider -> {
            List<CompletableFuture<?>> writes = new ArrayList<>();
            for (RegistryDataLoader.RegistryData<?> data : RegistryDataLoader.WORLDGEN_REGISTRIES) {
                write(cache, provider, data, writes);
            }
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    private <T> void write(CachedOutput cache, HolderLookup.Provider provider, RegistryDataLoader.RegistryData<T> data, List<CompletableFuture<?>> writes) {
        Map<ResourceKey<T>, T> entries = new LinkedHashMap<>();
        datapackEntriesBuilder.runBootstrap(data.key(), new BootstrapContext<T>() {
            @Override
            public Holder.Reference<T> register(ResourceKey<T> key, T value) {
                if (entries.put(key, value) != null) {
                    throw new IllegalStateException("Duplicate entry " + key);
                }
                return Holder.Reference.createStandAlone(key, value);
            }

            @Override
            public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registryKey) {
                return new HolderGetter<>() {
                    @Override
                    public Optional<Holder.Reference<S>> get(ResourceKey<S> key) {
                        // Any entry id resolves here to a reference with no value, so a reference
                        // to an entry that is never registered passes unnoticed. NeoForge builds
                        // the full registry set and fails on unbound references.
                        return Optional.of(Holder.Reference.createStandAlone(key, null));
                    }

                    @Override
                    public Optional<HolderSet.Named<S>> get(TagKey<S> tag) {
                        // Every tag lookup is empty here, so getOrThrow on a tag fails. Vanilla's
                        // bootstrap lookup creates a named set for any tag asked for.
                        return Optional.empty();
                    }
                };
            }
        });
        String folder = Registries.elementsDirPath(data.key());
        entries.forEach((key, value) -> {
            ResourceLocation id = key.location();
            if (modIds.contains(id.getNamespace())) {
                writes.add(DataProvider.saveStable(cache, provider, data.elementCodec(), value,
                        output.getOutputFolder().resolve("data/" + id.getNamespace() + "/" + folder + "/" + id.getPath() + ".json")));
            }
        });
    }

    @Override
    public String getName() {
        return "Registries";
    }
}
