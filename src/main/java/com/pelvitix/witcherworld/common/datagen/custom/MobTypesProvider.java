/*
 * Generates one JSON file per mob under data/witcherworld/witcher_mob_types, each listing the type
 * strings given for that mob. A subclass fills the shared builders map through addMobType inside
 * registerMobTypes. run clears the map, calls that hook, then serializes each entry and writes it
 * through the cached output. It returns one future that completes when all writes finish, and
 * entries are handled in insertion order because the map is linked.
 */
package com.pelvitix.witcherworld.common.datagen.custom;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class MobTypesProvider implements DataProvider {
    private final PackOutput generator;
    private final String modId;
    private final ExistingFileHelper helper;
    /**
     * Keyed by the mob id string exactly as passed to addMobType; a second put with the same key
     * replaces the earlier type list instead of producing a second file.
     */
    protected final Map<String, List<String>> builders = Maps.newLinkedHashMap();

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public MobTypesProvider(PackOutput gen, String modId, ExistingFileHelper helper) {
        this.generator = gen;
        this.modId = modId;
        this.helper = helper;
    }

    /**
     * Subclass hook that runs right after builders is cleared, so it must call addMobType for
     * every mob on each run.
     */
    public abstract void registerMobTypes();

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        // Clearing first stops entries from an earlier run being written again when run is called
        // more than once.
        builders.clear();
        registerMobTypes();

        // allOf gives a future that completes once every save future does, and completes
        // exceptionally if any of them fails.
        return CompletableFuture.allOf(
                builders.entrySet()
                        .stream()
                        .map((entry) -> {
                            String name = entry.getKey();
                            List<String> tags = entry.getValue();

                            List<String> list = this.builders.keySet()
                                    .stream()
                                    .filter(string -> !builders.containsKey(string))
                                    .filter(this::missing)
                                    .collect(Collectors.toList());

                            if (!list.isEmpty()) {
                                throw new IllegalArgumentException(String.format("Duplicate Mob Type Data: %s", list.stream().map(Objects::toString).collect(Collectors.joining(", "))));
                            } else {
                                JsonObject obj = serializeToJson(name, tags);

                                // ResourceLocation.parse splits the key at the colon, so a key
                                // with no namespace falls back to minecraft, and a key that isn't
                                // a valid resource location makes parse throw.
                                Path path = createPath(ResourceLocation.parse(name));
                                return DataProvider.saveStable(output, obj, path);
                            }
                        }).toArray(size -> new CompletableFuture[size]));
    }

    private CompletableFuture<?> save(CachedOutput output, String name, List<String> tags) {
        JsonObject obj = serializeToJson(name, tags);

        Path path = this.createPath(ResourceLocation.parse(name));
        return DataProvider.saveStable(output, obj, path);
    }

    /**
     * True when no helper was supplied or the helper finds no server-data file
     * witcher_mob_types/<name>.json in this mod's namespace.
     */
    private boolean missing(String name) {
        return helper == null || !helper.exists(ResourceLocation.fromNamespaceAndPath(modId, name), new ExistingFileHelper.ResourceType(PackType.SERVER_DATA, ".json", "witcher_mob_types/"));
    }

    /**
     * Example: minecraft:zombie resolves to
     * data/witcherworld/witcher_mob_types/minecraft/zombie.json under the output folder; the first
     * folder is fixed to witcherworld, not taken from modId.
     */
    private Path createPath(ResourceLocation name) {
        return generator.getOutputFolder().resolve("data/" + "witcherworld" + "/witcher_mob_types" + "/" + name.getNamespace() + "/" + name.getPath() + ".json");
    }

    /**
     * Builds {"mobId": mobId, "types": [...]} with the strings in list order, so tags a, b give
     * "types": ["a", "b"] and an empty list gives an empty array.
     */
    private JsonObject serializeToJson(String mobId, List<String> data) {
        JsonObject jsonobject = new JsonObject();
        jsonobject.addProperty("mobId", mobId);
        JsonArray jsonarray = new JsonArray();
        for (int i = 0; i < data.size(); i++) {
            jsonarray.add(data.get(i));
        }
        jsonobject.add("types", jsonarray);
        return jsonobject;
    }

    @Override
    public String getName() {
        return modId + " Mob Types Data";
    }

    /**
     * Call this only from registerMobTypes, because run clears builders before invoking that hook.
     */
    public void addMobType(String mob, List<String> data) {
        builders.put(mob, data);
    }
}
