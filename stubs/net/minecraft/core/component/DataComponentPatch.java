// Stand-in for Minecraft 1.21.1 net.minecraft.core.component.DataComponentPatch: only what WitcherWorld uses.
package net.minecraft.core.component;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.VarInt;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

/**
 * Changes to a component map: a value set (Optional.of) or removed (Optional.empty) per type.
 * Saved as {"ns:id": value, "!ns:id": {}}; sent as counts then registry ids and values.
 */
public final class DataComponentPatch {
    public static final DataComponentPatch EMPTY = new DataComponentPatch(Map.of());

    public static final Codec<DataComponentPatch> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<Pair<DataComponentPatch, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getMap(input).flatMap(entries -> {
                Builder builder = builder();
                for (Map.Entry<String, T> e : entries.entrySet()) {
                    boolean removed = e.getKey().startsWith("!");
                    ResourceLocation id = ResourceLocation.tryParse(removed ? e.getKey().substring(1) : e.getKey());
                    DataComponentType<?> type = id == null ? null : types().get(id);
                    if (type == null) return DataResult.error(() -> "Unknown component type: " + e.getKey());
                    if (removed) {
                        builder.map.put(type, Optional.empty());
                    } else {
                        DataResult<?> value = type.codecOrThrow().parse(ops, e.getValue());
                        if (value.isError()) return DataResult.error(() -> "Bad value of " + e.getKey() + ": " + value.errorMessage().orElse(""));
                        builder.map.put(type, Optional.of(value.getOrThrow()));
                    }
                }
                return DataResult.success(Pair.of(builder.build(), ops.empty()));
            });
        }

        @Override
        public <T> DataResult<T> encode(DataComponentPatch patch, DynamicOps<T> ops, T prefix) {
            Map<String, T> out = new LinkedHashMap<>();
            for (Map.Entry<DataComponentType<?>, Optional<?>> e : patch.map.entrySet()) {
                ResourceLocation id = types().getKey(e.getKey());
                // An unregistered type is silently left out here, where Minecraft's patch codec
                // fails with an unregistered-component error; transient types are skipped in both.
                if (id == null || e.getKey().isTransient()) continue;
                if (e.getValue().isEmpty()) {
                    out.put("!" + id, ops.createMap(Map.of()));
                } else {
                    DataResult<T> value = encodeValue(e.getKey(), e.getValue().get(), ops);
                    if (value.isError()) return value;
                    out.put(id.toString(), value.getOrThrow());
                }
            }
            return DataResult.success(ops.createMap(out));
        }
    };

    public static final StreamCodec<RegistryFriendlyByteBuf, DataComponentPatch> STREAM_CODEC = StreamCodec.of(
            (buf, patch) -> {
                Map<DataComponentType<?>, Optional<?>> sent = new LinkedHashMap<>();
                patch.map.forEach((type, value) -> {
                    // Types with no network form or no registry id are dropped before counting, so
                    // the two counts match the entries written; Minecraft has no such filter,
                    // since its types always get a network form.
                    if (type.streamCodec() != null && types().getKey(type) != null) sent.put(type, value);
                });
                VarInt.write(buf, (int) sent.values().stream().filter(Optional::isPresent).count());
                VarInt.write(buf, (int) sent.values().stream().filter(Optional::isEmpty).count());
                sent.forEach((type, value) -> {
                    if (value.isPresent()) {
                        VarInt.write(buf, types().getId(type));
                        encodeValue(buf, type, value.get());
                    }
                });
                sent.forEach((type, value) -> {
                    if (value.isEmpty()) VarInt.write(buf, types().getId(type));
                });
            },
            buf -> {
                int added = VarInt.read(buf);
                int removed = VarInt.read(buf);
                Builder builder = builder();
                for (int i = 0; i < added; i++) {
                    DataComponentType<?> type = types().byId(VarInt.read(buf));
                    builder.map.put(type, Optional.of(type.streamCodec().decode(buf)));
                }
                for (int i = 0; i < removed; i++) builder.map.put(types().byId(VarInt.read(buf)), Optional.empty());
                return builder.build();
            });

    private final Map<DataComponentType<?>, Optional<?>> map;

    private DataComponentPatch(Map<DataComponentType<?>, Optional<?>> map) {
        this.map = map;
    }

    private static Registry<DataComponentType<?>> types() {
        return BuiltInRegistries.DATA_COMPONENT_TYPE;
    }

    @SuppressWarnings("unchecked")
    private static <T, V> DataResult<V> encodeValue(DataComponentType<T> type, Object value, DynamicOps<V> ops) {
        return type.codecOrThrow().encodeStart(ops, (T) value);
    }

    @SuppressWarnings("unchecked")
    private static <T> void encodeValue(RegistryFriendlyByteBuf buf, DataComponentType<T> type, Object value) {
        ((StreamCodec<RegistryFriendlyByteBuf, T>) type.streamCodec()).encode(buf, (T) value);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The value set for type, Optional.empty() if removed, null if the patch leaves type alone. */
    @SuppressWarnings("unchecked")
    public <T> Optional<? extends T> get(DataComponentType<? extends T> type) {
        return (Optional<? extends T>) map.get(type);
    }

    public Set<Map.Entry<DataComponentType<?>, Optional<?>>> entrySet() {
        return Collections.unmodifiableSet(map.entrySet());
    }

    public int size() {
        return map.size();
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataComponentPatch p && map.equals(p.map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        return map.toString();
    }

    public static class Builder {
        private final Map<DataComponentType<?>, Optional<?>> map = new LinkedHashMap<>();

        public <T> Builder set(DataComponentType<T> type, T value) {
            map.put(type, Optional.of(value));
            return this;
        }

        public <T> Builder remove(DataComponentType<T> type) {
            map.put(type, Optional.empty());
            return this;
        }

        public DataComponentPatch build() {
            return map.isEmpty() ? EMPTY : new DataComponentPatch(new LinkedHashMap<>(map));
        }
    }
}
