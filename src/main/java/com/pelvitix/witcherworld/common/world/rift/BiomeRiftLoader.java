/*
 * Rebuilds the shared rift table in BiomeRiftManager from the JSON files under the
 * "witcher_biome_rifts" data folder on each resource reload. Each file is decoded through the rift
 * codec with registry-aware ops built from the registries given at construction. An empty object
 * disables that rift, and a file that fails to decode is logged and skipped while the rest still
 * load.
 */
package com.pelvitix.witcherworld.common.world.rift;

import com.pelvitix.bjornlib.BjornLib;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import java.util.Map;

import javax.annotation.Nonnull;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

import org.jetbrains.annotations.NotNull;

public class BiomeRiftLoader extends SimpleJsonResourceReloadListener {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private final RegistryAccess registries;

    public BiomeRiftLoader(RegistryAccess registries) {
        super(GSON, "witcher_biome_rifts");
        this.registries = registries;
    }

    @Override
    protected void apply(@NotNull Map<ResourceLocation, JsonElement> dataMap, @Nonnull ResourceManager mgr, @NotNull ProfilerFiller prof) {
        // Clearing first drops rifts that were removed or disabled since the last reload; entries
        // are keyed by their biome list, so two files with equal lists keep only the one put last.
        BiomeRiftManager.LOADED.clear();
        dataMap.forEach((rl, json) -> {
            try {
                // Gson throws IllegalStateException here when the file is not a JSON object, which
                // the catch below turns into a skipped entry.
                JsonObject obj = json.getAsJsonObject();
                if (obj.entrySet().isEmpty()) {
                    BjornLib.LOGGER.info("Biome Rift {} has been disabled", rl);
                } else {
                    // Registry-aware ops let the codec resolve biome ids and tags against the live
                    // registries rather than plain JSON.
                    RegistryOps<JsonElement> registryOps = RegistryOps.create(JsonOps.INSTANCE, registries);
                    RiftRaid.BiomeRift biomeRift = RiftRaid.BiomeRift.CODEC.parse(registryOps, json).getOrThrow();
                    BiomeRiftManager.LOADED.put(biomeRift.biomes(), biomeRift);
                    BjornLib.LOGGER.info("Successfully added new Biome Rift {}", rl);
                }
            } catch (NullPointerException | IllegalStateException ex) {
                BjornLib.LOGGER.error("Skipping registration of Biome Rift {} due to errors", rl);
                ex.printStackTrace();
            }
        });
    }
}
