// Stand-in for Minecraft 1.21.1 net.minecraft.resources.RegistryOps: only what WitcherWorld uses.
package net.minecraft.resources;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DelegatingOps;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Map;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;

/** Ops of a data format that also give codecs access to the registries (for references by id or tag). */
public class RegistryOps<T> extends DelegatingOps<T> {
    private final HolderLookup.Provider lookupProvider;

    private RegistryOps(DynamicOps<T> delegate, HolderLookup.Provider lookupProvider) {
        super(delegate);
        this.lookupProvider = lookupProvider;
    }

    public static <T> RegistryOps<T> create(DynamicOps<T> delegate, HolderLookup.Provider lookupProvider) {
        return new RegistryOps<>(delegate, lookupProvider);
    }

    /** The getter of a registry, from the registries these ops were made with. */
    public <E> java.util.Optional<HolderGetter<E>> getter(ResourceKey<? extends Registry<? extends E>> registryKey) {
        return lookupProvider.<E>lookup(registryKey).map(lookup -> lookup);
    }

    /** A record field that reads nothing: it gives the registry's getter from the RegistryOps decoding the record. */
    public static <E, O> RecordCodecBuilder<E, HolderGetter<O>> retrieveGetter(ResourceKey<? extends Registry<? extends O>> registryKey) {
        MapCodec<HolderGetter<O>> codec = new MapCodec<>() {
            @Override
            public <T1> DataResult<HolderGetter<O>> decode(DynamicOps<T1> ops, Map<String, T1> input) {
                if (!(ops instanceof RegistryOps<T1> registryOps)) return DataResult.error(() -> "Not a registry ops");
                return registryOps.lookupProvider.<O>lookup(registryKey)
                        .<DataResult<HolderGetter<O>>>map(DataResult::success)
                        .orElseGet(() -> DataResult.error(() -> "Unknown registry: " + registryKey));
            }

            @Override
            public <T1> DataResult<Map<String, T1>> encode(HolderGetter<O> input, DynamicOps<T1> ops, Map<String, T1> prefix) {
                return DataResult.success(prefix);
            }
        };
        return RecordCodecBuilder.of(e -> null, codec);
    }
}
