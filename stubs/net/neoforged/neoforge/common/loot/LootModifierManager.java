// Stand-in for NeoForge 21.1 net.neoforged.neoforge.common.loot.LootModifierManager: only what WitcherWorld uses.
package net.neoforged.neoforge.common.loot;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads data/neoforge/loot_modifiers/global_loot_modifiers.json ({"replace", "entries": [ids]}) and each
 * listed modifier from data/<ns>/loot_modifiers/<path>.json, decoded by its "type"; keeps them in that order.
 */
public class LootModifierManager extends SimpleJsonResourceReloadListener {
    private static final Logger LOGGER = LoggerFactory.getLogger(LootModifierManager.class);
    private static final Gson GSON = new GsonBuilder().create();
    private static final ResourceLocation GLOBAL = ResourceLocation.fromNamespaceAndPath("neoforge", "global_loot_modifiers");
    private final List<IGlobalLootModifier> modifiers = new ArrayList<>();

    public LootModifierManager() {
        super(GSON, "loot_modifiers");
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller profiler) {
        modifiers.clear();
        // Only the one merged global list from the top pack is read here, so the "replace" flag
        // has no effect and lists from lower packs are never combined. NeoForge reads the list
        // from every pack and honours "replace".
        JsonElement global = files.get(GLOBAL);
        if (global == null) return;
        for (JsonElement entry : ((JsonObject) global).getAsJsonArray("entries")) {
            ResourceLocation id = ResourceLocation.parse(entry.getAsString());
            JsonElement json = files.get(id);
            if (json == null) {
                LOGGER.warn("Global loot modifier {} is listed but has no file", id);
                continue;
            }
            IGlobalLootModifier.DIRECT_CODEC.parse(JsonOps.INSTANCE, json)
                    .resultOrPartial(error -> LOGGER.warn("Could not decode global loot modifier {}: {}", id, error))
                    .ifPresent(modifiers::add);
        }
        LOGGER.info("Loaded {} global loot modifiers", modifiers.size());
    }

    public Collection<IGlobalLootModifier> getAllLootMods() {
        return List.copyOf(modifiers);
    }
}
