// Stand-in for NeoForge 21.1 net.neoforged.neoforge.registries.DeferredHolder: only what WitcherWorld uses.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import org.jetbrains.annotations.Nullable;

/**
 * A named registry entry that exists once its DeferredRegister has run registration: then value()/get()
 * give the entry and the holder answers is/tags/unwrap like the registry's own reference holder.
 */
public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;
    @Nullable
    private Registry<R> registry;
    @Nullable
    private R value;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation id) {
        return new DeferredHolder<>(ResourceKey.create(registryKey, id));
    }

    /** Called by DeferredRegister once the entry is in the registry. */
    void bind(Registry<R> registry, R value) {
        this.registry = registry;
        this.value = value;
    }

    @Override
    public R value() {
        // In this stub only a registry passed to bind() is looked up, unlike NeoForge, whose
        // holder finds the registry by its key in the root registry and resolves even without
        // DeferredRegister.
        if (value == null && registry != null) {
            value = registry.get(key.location());
        }
        if (value == null) {
            throw new NullPointerException("Trying to access unbound value: " + key);
        }
        return value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        return (T) value();
    }

    public ResourceKey<R> getKey() {
        return key;
    }

    public ResourceLocation getId() {
        return key.location();
    }

    @Override
    public boolean isBound() {
        // In this stub this is false until bind() has run, unlike NeoForge, whose isBound first
        // tries to look the entry up in its registry.
        return value != null;
    }

    @Nullable
    private Holder<R> registryHolder() {
        return registry == null ? null : registry.getHolder(key).orElse(null);
    }

    @Override
    public boolean is(ResourceLocation id) {
        return id.equals(key.location());
    }

    @Override
    public boolean is(ResourceKey<R> resourceKey) {
        return resourceKey == key;
    }

    @Override
    public boolean is(Predicate<ResourceKey<R>> predicate) {
        return predicate.test(key);
    }

    @Override
    public boolean is(TagKey<R> tagKey) {
        Holder<R> holder = registryHolder();
        return holder != null && holder.is(tagKey);
    }

    @Override
    public Stream<TagKey<R>> tags() {
        Holder<R> holder = registryHolder();
        return holder == null ? Stream.empty() : holder.tags();
    }

    @Override
    public Optional<ResourceKey<R>> unwrapKey() {
        return Optional.of(key);
    }

    @Override
    public Holder<R> getDelegate() {
        Holder<R> holder = registryHolder();
        return holder != null ? holder : this;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof Holder<?> h && h.unwrapKey().map(k -> k == key).orElse(false));
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "DeferredHolder{" + key + "}";
    }
}
