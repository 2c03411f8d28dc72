/*
 * Rebuilds the recipe category list from the JSON files in the "witcher_categories" data folder
 * each time resources reload. Each file becomes one category in the shared static list
 * RecipeCategoryRegistry.AllCategories. An empty object is logged as disabled and skipped. A file
 * that throws NullPointerException or IllegalStateException while parsing is logged and skipped
 * without stopping the rest. After the loop the whole list is serialized and sent to every player,
 * but only when a server is running.
 */
package com.pelvitix.witcherworld.common.data.crafting.categories;

import com.pelvitix.witcherworld.WitcherWorld;
import com.pelvitix.witcherworld.core.networking.data.CategorySyncPacket;
import com.pelvitix.witcherworld.core.registry.RecipeCategoryRegistry;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import javax.annotation.Nonnull;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.NotNull;

public class CategoriesReloadListener extends SimpleJsonResourceReloadListener {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    public CategoriesReloadListener() {
        super(GSON, "witcher_categories");
    }

    @Override
    protected void apply(@NotNull Map<ResourceLocation, JsonElement> dataMap, @Nonnull ResourceManager mgr, @NotNull ProfilerFiller prof) {
        // Clearing first means a category removed from the data packs is gone after a reload, so
        // the list holds only what this pass adds.
        RecipeCategoryRegistry.AllCategories.clear();

        dataMap.forEach((rl, json) -> {
            try {
                // getAsJsonObject throws IllegalStateException when the top-level JSON is not an
                // object, such as an array; the catch below turns that into a skipped file.
                JsonObject obj = json.getAsJsonObject();
                // An empty object {} adds nothing, so a data pack can switch off a category by
                // overriding that file's id with {}.
                if (obj.entrySet().isEmpty()) WitcherWorld.LOGGER.info("Witcher Category {} has been disabled", rl);
                else {
                    RecipeCategoryRegistry cat = new RecipeCategoryRegistry(obj);
                    RecipeCategoryRegistry.AllCategories.add(cat);
                    WitcherWorld.LOGGER.info("Successfully added new Witcher Category {} ({})", cat.getCategoryId(), rl);
                }
            } catch (NullPointerException | IllegalStateException ex) {
                WitcherWorld.LOGGER.error("Skipping registration of Witcher Category {} due to errors", rl);
                ex.printStackTrace();
            }
            ;
        });

        // When getCurrentServer returns null, nothing is sent and the list is only updated
        // locally.
        if (ServerLifecycleHooks.getCurrentServer() != null) {
            WitcherWorld.LOGGER.info("syncing Categories to clients");
            PacketDistributor.sendToAllPlayers(new CategorySyncPacket(RecipeCategoryRegistry.serializeCategory()));
        } else {
            WitcherWorld.LOGGER.warn("Server is not up yet, will not send the changes to clients. Might need to reload manually afterwards");
        }
    }
}
