// Stand-in for Minecraft 1.21.1 net.minecraft.core.RegistryAccess: only what WitcherWorld uses.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

/**
 * The registries of a world. Here every world shares the one registry of registries,
 * BuiltInRegistries.REGISTRY (stand-ins: Level/MinecraftServer.registryAccess() return RegistryAccess.BUILT_IN);
 * a registry nobody filled is created empty on first use.
 */
public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess BUILT_IN = new RegistryAccess() {
        @Override
        public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
            // Every registry key is present here, so registryOrThrow never throws; a real
            // RegistryAccess gives empty for one it lacks.
            return Optional.of(BuiltInRegistries.getOrCreate(key));
        }
    };

    <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key);

    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    @Override
    default <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey) {
        return this.<T>registry(registryKey).map(Registry::asLookup);
    }
}
