// Stand-in for Minecraft 1.21.1 net.minecraft.core.RegistrySetBuilder: only what WitcherWorld uses.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;

/** The datapack registries to build by running each one's bootstrap (data generation). */
public class RegistrySetBuilder {
    private final List<Entry<?>> entries = new ArrayList<>();

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        entries.add(new Entry<>(key, bootstrap));
        return this;
    }

    /** Runs the bootstrap of registry key (if added) into context. */
    @SuppressWarnings("unchecked")
    public <T> void runBootstrap(ResourceKey<? extends Registry<T>> key, BootstrapContext<T> context) {
        for (Entry<?> entry : entries) {
            if (entry.key().equals(key)) {
                ((Entry<T>) entry).bootstrap().run(context);
            }
        }
    }

    private record Entry<T>(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
    }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstrapContext<T> context);
    }
}
