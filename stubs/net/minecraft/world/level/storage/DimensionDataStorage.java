// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.DimensionDataStorage: only what WitcherWorld uses.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.saveddata.SavedData;

/** The level's saved data, kept by file name (nothing is written to disk here). */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        // Unseen names get a new instance, and the deserializer goes unused.
        return (T) cache.computeIfAbsent(name, n -> factory.constructor().get());
    }

}
