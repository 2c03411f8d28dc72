// Stand-in for Minecraft 1.21.1 net.minecraft.network.syncher.SynchedEntityData: only what WitcherWorld uses.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The synced values of one entity: each accessor (made once per entity class by defineId) is
 * defined with a default by the entity's defineSynchedData, then read and set.
 */
public class SynchedEntityData {
    private static final Map<Class<?>, Integer> LAST_ID = new HashMap<>();

    private final SyncedDataHolder entity;
    private final Map<EntityDataAccessor<?>, Object> values;

    private SynchedEntityData(SyncedDataHolder entity, Map<EntityDataAccessor<?>, Object> values) {
        this.entity = entity;
        this.values = values;
    }

    /** A new accessor for clazz: ids follow those of its superclasses. */
    public static synchronized <T> EntityDataAccessor<T> defineId(Class<? extends SyncedDataHolder> clazz, EntityDataSerializer<T> serializer) {
        int id = -1;
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            Integer last = LAST_ID.get(c);
            if (last != null) {
                id = last;
                break;
            }
        }
        // No cap here; Minecraft throws once an id passes 254.
        id++;
        LAST_ID.put(clazz, id);
        return serializer.createAccessor(id);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        if (!values.containsKey(accessor)) throw new IllegalArgumentException("Data value id not found: " + accessor.id());
        return (T) values.get(accessor);
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        set(accessor, value, false);
    }

    /** Sets the value; the entity is told (onSyncedDataUpdated) when it changed or force is set. */
    public <T> void set(EntityDataAccessor<T> accessor, T value, boolean force) {
        T old = get(accessor);
        if (force || !Objects.equals(old, value)) {
            values.put(accessor, value);
            entity.onSyncedDataUpdated(accessor);
        }
    }

    public record DataValue<T>(int id, EntityDataSerializer<T> serializer, T value) {
    }

    public static class Builder {
        private final SyncedDataHolder entity;
        /**
         * Keyed by accessor identity; Minecraft looks values up by id, so equal ids match there.
         */
        private final Map<EntityDataAccessor<?>, Object> values = new IdentityHashMap<>();

        public Builder(SyncedDataHolder entity) {
            this.entity = entity;
        }

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            if (values.containsKey(accessor)) throw new IllegalArgumentException("Duplicate id value for " + accessor.id() + "!");
            values.put(accessor, value);
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(entity, values);
        }
    }
}
