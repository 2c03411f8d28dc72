// Stand-in for Minecraft 1.21.1 net.minecraft.core.Holder: only what WitcherWorld uses.
package net.minecraft.core;

import java.util.Collection;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.extensions.IHolderExtension;

/**
 * A value, possibly named by a registry key. Only value() is abstract so that other holders
 * (NeoForge's DeferredHolder) can implement it; the rest defaults to the key, if any.
 */
public interface Holder<T> extends IHolderExtension<T> {
    T value();

    default boolean isBound() {
        return true;
    }

    default Optional<ResourceKey<T>> unwrapKey() {
        return Optional.empty();
    }

    default ResourceKey<T> getKey() {
        return unwrapKey().orElse(null);
    }

    default boolean is(ResourceLocation id) {
        return unwrapKey().map(k -> k.location().equals(id)).orElse(false);
    }

    default boolean is(ResourceKey<T> key) {
        return unwrapKey().map(k -> k == key).orElse(false);
    }

    default boolean is(Predicate<ResourceKey<T>> predicate) {
        return unwrapKey().map(predicate::test).orElse(false);
    }

    default boolean is(TagKey<T> tag) {
        return false;
    }

    /** The tags holding this entry (a registry's reference holders know theirs once the tags are bound). */
    default Stream<TagKey<T>> tags() {
        return Stream.empty();
    }

    default boolean is(Holder<T> other) {
        return this == other || value() == other.value();
    }

    static <T> Holder<T> direct(T value) {
        return new Direct<>(value);
    }

    record Direct<T>(T value) implements Holder<T> {
    }

    /** A holder owned by a registry: its key is fixed, its value is bound when the entry is registered. */
    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        /**
         * Fixed at construction; Minecraft binds a reference's value later.
         */
        private final T value;
        /**
         * Starts empty, so is(TagKey) gives false before binding; Minecraft throws until tags are
         * bound.
         */
        private Set<TagKey<T>> tags = Set.of();

        protected Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public static <T> Reference<T> createStandAlone(ResourceKey<T> key, T value) {
            return new Reference<>(key, value);
        }

        public ResourceKey<T> key() {
            return key;
        }

        @Override
        public T value() {
            if (value == null) throw new IllegalStateException("Trying to access unbound value '" + key + "'");
            return value;
        }

        @Override
        public boolean isBound() {
            return value != null;
        }

        @Override
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.of(key);
        }

        void bindTags(Collection<TagKey<T>> tags) {
            this.tags = Set.copyOf(tags);
        }

        @Override
        public boolean is(TagKey<T> tag) {
            return tags.contains(tag);
        }

        @Override
        public Stream<TagKey<T>> tags() {
            return tags.stream();
        }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
