/*
 * Writes recipe-and-trade records encoded with WitcherRecipesRegistry.ITEM_CODEC into
 * data/witcherworld/witcher_recipes_and_trades, one file per pair of path segments. Like the
 * dialogue and quest providers, run waits for the registry lookup, clears builders, and lets
 * registerWitcherRecipes refill it through addRecipe. It then saves each entry and returns one
 * combined future.
 */
package com.pelvitix.witcherworld.common.datagen.custom;

import com.pelvitix.witcherworld.core.registry.WitcherRecipesRegistry;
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

import oshi.util.tuples.Pair;

public abstract class WitcherRecipeProvider implements DataProvider {
    private final PackOutput generator;
    private final String modId;
    private final ExistingFileHelper helper;
    /**
     * Keyed by a pair whose first element becomes the folder and whose second becomes the file
     * name. Putting an equal pair again replaces the earlier recipe, so the pair type's equality
     * decides what counts as the same key.
     */
    protected final Map<Pair<String, String>, WitcherRecipesRegistry> builders = Maps.newLinkedHashMap();

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final CompletableFuture<HolderLookup.Provider> registries;


    public WitcherRecipeProvider(PackOutput gen, CompletableFuture<HolderLookup.Provider> registries, String modId, ExistingFileHelper helper) {
        this.generator = gen;
        this.modId = modId;
        this.helper = helper;
        this.registries = registries;
    }

    /**
     * Subclass hook that runs after builders is cleared, so each run must add every recipe again.
     */
    public abstract void registerWitcherRecipes();

    @Override
    public @NotNull CompletableFuture<?> run(@NotNull CachedOutput output) {
        // thenCompose defers the whole write pass until the registry lookup completes, and the
        // returned future covers both.
        return this.registries.thenCompose((registryProvider) -> this.run(output, registryProvider));
    }

    public CompletableFuture<?> run(CachedOutput output, HolderLookup.Provider provider) {
        // Cleared first so recipes from an earlier run aren't written again.
        builders.clear();
        registerWitcherRecipes();

        return CompletableFuture.allOf(
                builders.entrySet()
                        .stream()
                        .map((entry) -> {
                            String name = entry.getKey().getA();
                            String folder = entry.getKey().getB();
                            WitcherRecipesRegistry recipe = entry.getValue();

                            List<Pair<String,String>> list = this.builders.keySet()
                                    .stream()
                                    .filter(string -> !builders.containsKey(string))
                                    .filter(this::missing)
                                    .collect(Collectors.toList());


                            if (!list.isEmpty()) {
                                throw new IllegalArgumentException(String.format("Duplicate Witcher Recipe : %s", list.stream().map(Objects::toString).collect(Collectors.joining(", "))));
                            } else {
                                Path path = createPath(entry.getKey());
                                // The whole pair, not a single element, goes to createPath, so
                                // both elements shape the output location, and the codec gets the
                                // registry lookup for encoding.
                                return DataProvider.saveStable(output, provider, WitcherRecipesRegistry.ITEM_CODEC,recipe, path);
                            }
                        }).toArray(size -> new CompletableFuture[size]));
    }

    private boolean missing(Pair<String,String> name) {
        // Looks for witcher_recipes_and_trades/<first>/<second>.json under this mod's namespace,
        // and returns true when no helper was given or that file doesn't exist.
        return helper == null || !helper.exists(ResourceLocation.fromNamespaceAndPath(modId, name.getA() +"/"+ name.getB()), new ExistingFileHelper.ResourceType(PackType.SERVER_DATA, ".json", "witcher_recipes_and_trades/"));
    }

    private Path createPath(Pair<String,String> name) {
        // Example: pair (potions, swallow) resolves to
        // data/witcherworld/witcher_recipes_and_trades/potions/swallow.json, and a slash inside
        // either element adds another folder level.
        return generator.getOutputFolder().resolve("data/" + "witcherworld" + "/witcher_recipes_and_trades" + "/" + name.getA() + "/" + name.getB() + ".json");
    }

    @Override
    public String getName() {
        return modId + " Witcher Recipes";
    }

    /**
     * Unlike addDialogue and addQuest, no namespace is added here and the pair is stored exactly
     * as given.
     */
    public void addRecipe(Pair<String, String> path, WitcherRecipesRegistry recipe) {
        builders.put(path, recipe);
    }
}
