// Stand-in for NeoForge 21.1 net.neoforged.neoforge.registries.RegistryBuilder: only what WitcherWorld uses.
package net.neoforged.neoforge.registries;

import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

/** Makes a new registry; create() lists it in the root registry, so the host fires its RegisterEvent. */
public class RegistryBuilder<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private boolean sync;
    @Nullable
    private ResourceLocation defaultKey;

    public RegistryBuilder(ResourceKey<? extends Registry<T>> registryKey) {
        this.registryKey = registryKey;
    }

    public RegistryBuilder<T> sync(boolean sync) {
        this.sync = sync;
        return this;
    }

    public RegistryBuilder<T> defaultKey(ResourceLocation key) {
        this.defaultKey = key;
        return this;
    }

    boolean isSynced() {
        return sync;
    }

    /**
     * The registry for the key: the one already listed in the root registry, else a new one listed there
     * (a defaulted one when defaultKey was set: unknown ids then give the default entry).
     */
    @SuppressWarnings("unchecked")
    public Registry<T> create() {
        // NeoForge always builds a fresh registry and lists it through NewRegistryEvent. This stub
        // reuses one already listed, or lists its own.
        if (defaultKey != null && !BuiltInRegistries.REGISTRY.containsKey(registryKey.location())) {
            Registry<T> registry = new DefaultedMappedRegistry<>(defaultKey, (ResourceKey<Registry<T>>) registryKey);
            Registry.register((Registry<Registry<?>>) BuiltInRegistries.REGISTRY, registryKey.location(), (Registry<?>) registry);
            return registry;
        }
        return BuiltInRegistries.getOrCreate(registryKey);
    }
}
