// Stand-in for Minecraft 1.21.1 net.minecraft.core.MappedRegistry: only what WitcherWorld uses.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** A registry kept in insertion order; ids are the registration order. */
public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceKey<T>, Holder.Reference<T>> holders = new LinkedHashMap<>();
    private final Map<ResourceLocation, T> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final List<T> byId = new ArrayList<>();
    private final Map<T, Integer> toId = new IdentityHashMap<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new LinkedHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /** Puts value under key (once per key) and binds the key's holder. */
    public Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
        // Only the key is checked in this stub. If the same value is registered under a second
        // key, byValue and toId are overwritten, so getKey and getId now answer with the second
        // key, and byId lists the value twice. Minecraft rejects a duplicate value with
        // IllegalStateException.
        if (byLocation.containsKey(entryKey.location())) {
            throw new IllegalStateException("Adding duplicate key '" + entryKey.location() + "' to registry " + key.location());
        }
        Holder.Reference<T> ref = Holder.Reference.createStandAlone(entryKey, value);
        holders.put(entryKey, ref);
        byLocation.put(entryKey.location(), value);
        byValue.put(value, ref);
        toId.put(value, byId.size());
        byId.add(value);
        return ref;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public T get(ResourceLocation id) {
        return id == null ? null : byLocation.get(id);
    }

    @Override
    public T get(ResourceKey<T> entryKey) {
        return entryKey == null ? null : byLocation.get(entryKey.location());
    }

    @Override
    public ResourceLocation getKey(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref == null ? null : ref.key().location();
    }

    @Override
    public int getId(T value) {
        return toId.getOrDefault(value, -1);
    }

    @Override
    public T byId(int id) {
        return id >= 0 && id < byId.size() ? byId.get(id) : null;
    }

    @Override
    public boolean containsKey(ResourceLocation id) {
        return byLocation.containsKey(id);
    }

    @Override
    public boolean containsKey(ResourceKey<T> entryKey) {
        return byLocation.containsKey(entryKey.location());
    }

    @Override
    public Set<ResourceLocation> keySet() {
        return Collections.unmodifiableSet(byLocation.keySet());
    }

    @Override
    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        Map<ResourceKey<T>, T> out = new LinkedHashMap<>();
        holders.forEach((k, ref) -> {
            if (ref.isBound()) out.put(k, ref.value());
        });
        return Collections.unmodifiableSet(out.entrySet());
    }

    @Override
    public Stream<T> stream() {
        return byId.stream();
    }

    @Override
    public int size() {
        return byId.size();
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableList(byId).iterator();
    }

    @Override
    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> entryKey) {
        return Optional.ofNullable(holders.get(entryKey)).filter(Holder.Reference::isBound);
    }

    @Override
    public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) {
        Holder.Reference<T> ref = holders.get(ResourceKey.create(key, id));
        return ref != null && ref.isBound() ? Optional.of(ref) : Optional.empty();
    }

    @Override
    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref != null ? ref : Holder.direct(value);
    }

    /** The tag's members, once bound (empty before, or for a tag no data names). */
    @Override
    public Optional<HolderSet.Named<T>> getTag(TagKey<T> tag) {
        return Optional.ofNullable(tags.get(tag));
    }

    /** Replaces every tag of this registry: each tag gets its members, each entry's holder its tags. */
    public void bindTags(Map<TagKey<T>, List<Holder<T>>> tagMap) {
        Map<Holder.Reference<T>, List<TagKey<T>>> byHolder = new IdentityHashMap<>();
        holders.values().forEach(ref -> byHolder.put(ref, new ArrayList<>()));
        tags.clear();
        tagMap.forEach((tag, members) -> {
            // Each call builds new Named sets, so a set fetched before a rebind keeps its old
            // members. Minecraft rebinds the existing set objects in place. Members are also not
            // validated here: a direct holder, or another registry's holder, stays in the set and
            // simply gets no tag, whereas Minecraft throws IllegalStateException for either.
            HolderSet.Named<T> set = new HolderSet.Named<>(tag);
            set.bind(members);
            tags.put(tag, set);
            for (Holder<T> member : members) {
                if (member instanceof Holder.Reference<T> ref && byHolder.containsKey(ref)) byHolder.get(ref).add(tag);
            }
        });
        byHolder.forEach(Holder.Reference::bindTags);
    }

    @Override
    public Codec<T> byNameCodec() {
        return ResourceLocation.CODEC.comapFlatMap(
                id -> containsKey(id) ? DataResult.success(get(id)) : DataResult.error(() -> "Unknown registry key in " + key.location() + ": " + id),
                this::getKey);
    }

    @Override
    public Codec<Holder<T>> holderByNameCodec() {
        return ResourceLocation.CODEC.comapFlatMap(
                id -> getHolder(id).<DataResult<Holder<T>>>map(DataResult::success)
                        .orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + key.location() + ": " + id)),
                holder -> holder.unwrapKey().map(ResourceKey::location).orElseGet(() -> getKey(holder.value())));
    }

    @Override
    public HolderLookup.RegistryLookup<T> asLookup() {
        MappedRegistry<T> self = this;
        return new HolderLookup.RegistryLookup<>() {
            @Override
            public ResourceKey<? extends Registry<? extends T>> key() {
                return key;
            }

            @Override
            public Stream<Holder.Reference<T>> listElements() {
                return holders.values().stream();
            }

            @Override
            public Optional<Holder.Reference<T>> get(ResourceKey<T> entryKey) {
                return self.getHolder(entryKey);
            }

            @Override
            public Optional<HolderSet.Named<T>> get(TagKey<T> tag) {
                return self.getTag(tag);
            }
        };
    }

    @Override
    public String toString() {
        return "Registry[" + key.location() + "]";
    }
}
