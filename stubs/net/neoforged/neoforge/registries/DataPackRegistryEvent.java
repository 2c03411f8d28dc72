// Stand-in for NeoForge 21.1 net.neoforged.neoforge.registries.DataPackRegistryEvent: only what WitcherWorld uses.
package net.neoforged.neoforge.registries;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import org.jetbrains.annotations.Nullable;

public abstract class DataPackRegistryEvent extends Event implements IModBusEvent {
    /** Collects the datapack registries that mods declare: key, codec, network codec, synced or not. */
    public static final class NewRegistry extends DataPackRegistryEvent {
        private final List<DataPackRegistryData<?>> registries = new ArrayList<>();

        public NewRegistry() {
        }

        public <T> void dataPackRegistry(ResourceKey<Registry<T>> registryKey, Codec<T> codec, @Nullable Codec<T> networkCodec, Consumer<RegistryBuilder<T>> consumer) {
            RegistryBuilder<T> builder = new RegistryBuilder<>(registryKey);
            consumer.accept(builder);
            // This stub only records the registry in this list, unlike NeoForge, whose event also
            // adds it to the registries loaded from data packs.
            registries.add(new DataPackRegistryData<>(registryKey, codec, networkCodec, builder.isSynced()));
        }

        public List<DataPackRegistryData<?>> getRegistries() {
            return Collections.unmodifiableList(registries);
        }
    }

    public record DataPackRegistryData<T>(ResourceKey<Registry<T>> key, Codec<T> codec, @Nullable Codec<T> networkCodec, boolean synced) {
    }
}
