// Stand-in for Minecraft 1.21.1 net.minecraft.core.component.PatchedDataComponentMap: only what WitcherWorld uses.
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/** A prototype map (the item's defaults) plus the changes made to it (what an item stack carries). */
public final class PatchedDataComponentMap implements DataComponentMap {
    private final DataComponentMap prototype;
    private final Map<DataComponentType<?>, Optional<?>> patch;

    public PatchedDataComponentMap(DataComponentMap prototype) {
        this(prototype, new LinkedHashMap<>());
    }

    private PatchedDataComponentMap(DataComponentMap prototype, Map<DataComponentType<?>, Optional<?>> patch) {
        this.prototype = prototype;
        this.patch = patch;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        Optional<?> changed = patch.get(type);
        return changed != null ? (T) changed.orElse(null) : prototype.get(type);
    }

    @Override
    public Set<DataComponentType<?>> keySet() {
        Set<DataComponentType<?>> keys = new LinkedHashSet<>(prototype.keySet());
        patch.forEach((type, value) -> {
            if (value.isPresent()) keys.add(type); else keys.remove(type);
        });
        return keys;
    }

    /** Sets the value (null removes it) and returns the previous one. */
    public <T> T set(DataComponentType<? super T> type, T value) {
        @SuppressWarnings("unchecked")
        T previous = (T) get(type);
        if (value == null) {
            removeInternal(type);
        } else if (value.equals(prototype.get(type))) {
            patch.remove(type);
        } else {
            patch.put(type, Optional.of(value));
        }
        return previous;
    }

    public <T> T remove(DataComponentType<? extends T> type) {
        T previous = get(type);
        removeInternal(type);
        return previous;
    }

    private void removeInternal(DataComponentType<?> type) {
        if (prototype.has(type)) patch.put(type, Optional.empty()); else patch.remove(type);
    }

    public void setAll(DataComponentMap map) {
        for (DataComponentType<?> type : map.keySet()) setUnchecked(type, map.get(type));
    }

    public void applyPatch(DataComponentPatch changes) {
        for (Map.Entry<DataComponentType<?>, Optional<?>> e : changes.entrySet()) {
            if (e.getValue().isPresent()) setUnchecked(e.getKey(), e.getValue().get()); else removeInternal(e.getKey());
        }
    }

    @SuppressWarnings("unchecked")
    private <T> void setUnchecked(DataComponentType<T> type, Object value) {
        set(type, (T) value);
    }

    public DataComponentPatch asPatch() {
        DataComponentPatch.Builder builder = DataComponentPatch.builder();
        patch.forEach((type, value) -> addTo(builder, type, value));
        return builder.build();
    }

    @SuppressWarnings("unchecked")
    private static <T> void addTo(DataComponentPatch.Builder builder, DataComponentType<T> type, Optional<?> value) {
        if (value.isPresent()) builder.set(type, (T) value.get()); else builder.remove(type);
    }

    public PatchedDataComponentMap copy() {
        return new PatchedDataComponentMap(prototype, new LinkedHashMap<>(patch));
    }

    private Map<DataComponentType<?>, Object> contents() {
        Map<DataComponentType<?>, Object> out = new LinkedHashMap<>();
        for (DataComponentType<?> type : keySet()) out.put(type, get(type));
        return out;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only the resulting components, so maps built on different prototypes can be
        // equal here; Minecraft compares the prototype and the patch, and hashes them too.
        return o instanceof PatchedDataComponentMap m && contents().equals(m.contents());
    }

    @Override
    public int hashCode() {
        return contents().hashCode();
    }

    @Override
    public String toString() {
        return contents().toString();
    }
}
