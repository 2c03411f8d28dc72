// Stand-in for Minecraft 1.21.1 net.minecraft.resources.RegistryFileCodec: only what WitcherWorld uses.
package net.minecraft.resources;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;

/**
 * A registry entry written as its id when it has one, else inline through the direct codec; an id is read back
 * through the registries of the RegistryOps decoding it.
 */
public final class RegistryFileCodec<E> implements Codec<Holder<E>> {
    private final ResourceKey<? extends Registry<E>> registryKey;
    private final Codec<E> elementCodec;

    private RegistryFileCodec(ResourceKey<? extends Registry<E>> registryKey, Codec<E> elementCodec) {
        this.registryKey = registryKey;
        this.elementCodec = elementCodec;
    }

    public static <E> RegistryFileCodec<E> create(ResourceKey<? extends Registry<E>> registryKey, Codec<E> elementCodec) {
        return new RegistryFileCodec<>(registryKey, elementCodec);
    }

    @Override
    public <T> DataResult<T> encode(Holder<E> input, DynamicOps<T> ops, T prefix) {
        return input.unwrapKey().map(key -> ResourceLocation.CODEC.encode(key.location(), ops, prefix))
                .orElseGet(() -> elementCodec.encode(input.value(), ops, prefix));
    }

    @Override
    public <T> DataResult<Pair<Holder<E>, T>> decode(DynamicOps<T> ops, T input) {
        if (ops.getStringValue(input).result().isEmpty()) {
            return elementCodec.decode(ops, input).map(pair -> Pair.of(Holder.direct(pair.getFirst()), pair.getSecond()));
        }
        return RegistryFixedCodec.create(registryKey).decode(ops, input);
    }
}
