// Stand-in for Minecraft 1.21.1 net.minecraft.resources.RegistryFixedCodec: only what WitcherWorld uses.
package net.minecraft.resources;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;

/** A registry entry written as its id; read back through the registries of the RegistryOps decoding it. */
public final class RegistryFixedCodec<E> implements Codec<Holder<E>> {
    private final ResourceKey<? extends Registry<E>> registryKey;

    private RegistryFixedCodec(ResourceKey<? extends Registry<E>> registryKey) {
        this.registryKey = registryKey;
    }

    public static <E> RegistryFixedCodec<E> create(ResourceKey<? extends Registry<E>> registryKey) {
        return new RegistryFixedCodec<>(registryKey);
    }

    @Override
    public <T> DataResult<T> encode(Holder<E> input, DynamicOps<T> ops, T prefix) {
        // Unlike Minecraft, this stub writes the id with any ops and does not check that the
        // holder fits the registries of the ops; Minecraft fails with "Can't access registry"
        // unless the ops are RegistryOps.
        return input.unwrapKey().map(key -> ResourceLocation.CODEC.encode(key.location(), ops, prefix))
                .orElseGet(() -> DataResult.error(() -> "Elements from registry " + registryKey.location() + " can't be serialized to a value"));
    }

    @Override
    public <T> DataResult<Pair<Holder<E>, T>> decode(DynamicOps<T> ops, T input) {
        if (!(ops instanceof RegistryOps<T> registryOps)) {
            return DataResult.error(() -> "Can't access registry " + registryKey.location());
        }
        return ResourceLocation.CODEC.decode(ops, input).flatMap(pair -> registryOps.<E>getter(registryKey)
                .flatMap(getter -> getter.get(ResourceKey.create(registryKey, pair.getFirst())))
                .<DataResult<Pair<Holder<E>, T>>>map(holder -> DataResult.success(Pair.of(holder, pair.getSecond())))
                .orElseGet(() -> DataResult.error(() -> "Failed to get element " + pair.getFirst())));
    }
}
