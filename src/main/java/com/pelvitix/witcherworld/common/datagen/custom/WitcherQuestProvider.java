/*
 * Writes each registered Quest as JSON encoded with Quest.CODEC into
 * data/<namespace>/bjornlib/quests. run waits for the registry lookup, clears builders, and lets
 * the subclass refill it through addQuest inside registerWitcherQuests. It then saves the entries
 * in insertion order and returns one future covering every write.
 */
package com.pelvitix.witcherworld.common.datagen.custom;

import com.pelvitix.bjornlib.quest.types.Quest;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.NotNull;

public abstract class WitcherQuestProvider implements DataProvider {
    private final PackOutput generator;
    private final String modId;
    private final ExistingFileHelper helper;
    /**
     * Keys are full resource location strings made by addQuest, such as
     * witcherworld:witcher_path_1, and a repeated path replaces the earlier quest.
     */
    protected final Map<String, Quest> builders = Maps.newLinkedHashMap();

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final CompletableFuture<HolderLookup.Provider> registries;

    public WitcherQuestProvider(PackOutput gen, CompletableFuture<HolderLookup.Provider> registries, String modId, ExistingFileHelper helper) {
        this.generator = gen;
        this.modId = modId;
        this.helper = helper;
        this.registries = registries;
    }

    /**
     * Subclass hook that runs after builders has been cleared, so it must add every quest again on
     * each run.
     */
    public abstract void registerWitcherQuests();

    @Override
    public @NotNull CompletableFuture<?> run(@NotNull CachedOutput output) {
        // thenCompose defers all clearing, registering and saving until the registry lookup is
        // available.
        return this.registries.thenCompose((registryProvider) -> this.run(output, registryProvider));
    }

    public CompletableFuture<?> run(CachedOutput output, HolderLookup.Provider provider) {
        // Clearing before the hook keeps quests from a previous run from being written twice.
        builders.clear();
        registerWitcherQuests();

        return CompletableFuture.allOf(
                builders.entrySet()
                        .stream()
                        .map((entry) -> {
                            String name = entry.getKey();
                            Quest quest = entry.getValue();

                            List<String> list = this.builders.keySet()
                                    .stream()
                                    .filter(string -> !builders.containsKey(string))
                                    .filter(this::missing)
                                    .collect(Collectors.toList());

                            if (!list.isEmpty()) {
                                throw new IllegalArgumentException(String.format("Duplicate Witcher Quest : %s", list.stream().map(Objects::toString).collect(Collectors.joining(", "))));
                            } else {
                                Path path = createPath(ResourceLocation.parse(name));
                                // Quest.CODEC is given the registry lookup so it can encode values
                                // that refer to registry entries.
                                return DataProvider.saveStable(output, provider, Quest.CODEC, quest, path);
                            }
                        }).toArray(size -> new CompletableFuture[size]));
    }

    /**
     * True when no helper exists or no server-data file quests/<name>.json is found under this
     * mod's namespace.
     */
    private boolean missing(String name) {
        return helper == null || !helper.exists(ResourceLocation.fromNamespaceAndPath(modId, name), new ExistingFileHelper.ResourceType(PackType.SERVER_DATA, ".json", "quests/"));
    }

    private Path createPath(ResourceLocation name) {
        // Example: witcherworld:witcher_path_1 resolves to
        // data/witcherworld/bjornlib/quests/witcher_path_1.json, with the namespace as the first
        // folder and bjornlib fixed as the second.
        return generator.getOutputFolder().resolve("data/" + name.getNamespace() + "/bjornlib" +  "/quests/" + name.getPath() + ".json");
    }

    @Override
    public String getName() {
        return modId + " Witcher Quest";
    }

    /**
     * The namespace is always witcherworld, not modId, and an invalid path makes
     * fromNamespaceAndPath throw.
     */
    public void addQuest(String path, Quest quest) {
        builders.put(ResourceLocation.fromNamespaceAndPath("witcherworld", path).toString(), quest);
    }
}
