/*
 * Writes each registered Dialogue as a JSON file encoded with Dialogue.CODEC under
 * data/<namespace>/witcherworld/dialogue. Writing first waits for the registry lookup future. It
 * then clears the builders map and asks the subclass to refill it through addDialogue in
 * registerWitcherDialogues. Finally it saves each entry in insertion order and returns one future
 * covering all writes.
 */
package com.pelvitix.witcherworld.common.datagen.custom;

import com.pelvitix.witcherworld.core.dialogue.Dialogue;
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

public abstract class WitcherDialogueProvider implements DataProvider {
    private final PackOutput generator;
    private final String modId;
    private final ExistingFileHelper helper;
    /**
     * Keys are full resource location strings built by addDialogue, such as witcherworld:testo,
     * and reusing a path replaces the earlier dialogue.
     */
    protected final Map<String, Dialogue> builders = Maps.newLinkedHashMap();

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Completes with the registry lookup that the codec-based save needs, and no file is written
     * before it completes.
     */
    private final CompletableFuture<HolderLookup.Provider> registries;

    public WitcherDialogueProvider(PackOutput gen, CompletableFuture<HolderLookup.Provider> registries, String modId, ExistingFileHelper helper) {
        this.generator = gen;
        this.modId = modId;
        this.helper = helper;
        this.registries = registries;
    }

    public abstract void registerWitcherDialogues();

    @Override
    public @NotNull CompletableFuture<?> run(@NotNull CachedOutput output) {
        // thenCompose chains the real work onto the lookup, so the returned future finishes only
        // after the lookup and all saves are done.
        return this.registries.thenCompose((registryProvider) -> this.run(output, registryProvider));
    }

    public CompletableFuture<?> run(CachedOutput output, HolderLookup.Provider provider) {
        // Cleared before the hook so repeated runs don't carry entries over.
        builders.clear();
        registerWitcherDialogues();

        return CompletableFuture.allOf(
                builders.entrySet()
                        .stream()
                        .map((entry) -> {
                            String name = entry.getKey();
                            Dialogue dialogue = entry.getValue();

                            List<String> list = this.builders.keySet()
                                    .stream()
                                    .filter(string -> !builders.containsKey(string))
                                    .filter(this::missing)
                                    .collect(Collectors.toList());

                            if (!list.isEmpty()) {
                                throw new IllegalArgumentException(String.format("Duplicate Witcher Dialogue : %s", list.stream().map(Objects::toString).collect(Collectors.joining(", "))));
                            } else {
                                Path path = createPath(ResourceLocation.parse(name));
                                // Encodes through Dialogue.CODEC with the registry lookup passed
                                // in, so the codec can resolve registry references while encoding.
                                return DataProvider.saveStable(output, provider, Dialogue.CODEC, dialogue, path);
                            }
                        }).toArray(size -> new CompletableFuture[size]));
    }

    /**
     * True when no helper was given or no server-data file dialogue/<name>.json exists under this
     * mod's namespace.
     */
    private boolean missing(String name) {
        return helper == null || !helper.exists(ResourceLocation.fromNamespaceAndPath(modId, name), new ExistingFileHelper.ResourceType(PackType.SERVER_DATA, ".json", "dialogue/"));
    }

    private Path createPath(ResourceLocation name) {
        // Example: witcherworld:testo resolves to
        // data/witcherworld/witcherworld/dialogue/testo.json, where the namespace picks the first
        // folder and witcherworld is always the second.
        return generator.getOutputFolder().resolve("data/" + name.getNamespace() + "/witcherworld" +  "/dialogue/" + name.getPath() + ".json");
    }

    @Override
    public String getName() {
        return modId + " Witcher Dialogue";
    }

    public void addDialogue(String path, Dialogue dialogue) {
        // The namespace is fixed to witcherworld whatever modId is, so path testo becomes key
        // witcherworld:testo. A path with characters a resource path can't hold makes
        // fromNamespaceAndPath throw.
        builders.put(ResourceLocation.fromNamespaceAndPath("witcherworld", path).toString(), dialogue);
    }
}
