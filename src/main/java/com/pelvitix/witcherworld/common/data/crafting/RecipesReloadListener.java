/*
 * Loads recipe and trade definitions from JSON files under witcher_recipes_and_trades into the
 * static WitcherRecipesRegistry.AllRecipes list on each data reload. Each file is decoded with one
 * of two codecs, depending on whether it names its item through an itemId field, and each decoded
 * entry is appended. When a server exists, the whole list is sent to all players afterwards.
 */
package com.pelvitix.witcherworld.common.data.crafting;

import com.pelvitix.witcherworld.WitcherWorld;
import com.pelvitix.witcherworld.core.networking.data.RecipeTradeSyncPacket;
import com.pelvitix.witcherworld.core.registry.WitcherRecipesRegistry;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import java.util.Map;

import javax.annotation.Nonnull;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.NotNull;

public class RecipesReloadListener extends SimpleJsonResourceReloadListener
{
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    private final HolderLookup.Provider registries;

    public RecipesReloadListener(HolderLookup.Provider registries)
    {
        super(GSON, "witcher_recipes_and_trades");
        this.registries = registries;
    }

    @Override
    protected void apply(@NotNull Map<ResourceLocation, JsonElement> dataMap, @Nonnull ResourceManager mgr, @NotNull ProfilerFiller prof)
    {
        // Entries are only ever appended, so without this clear a reload would add every recipe a
        // second time.
        WitcherRecipesRegistry.AllRecipes.clear();

        dataMap.forEach((rl, json) ->
        {
            try
            {
                JsonObject obj = json.getAsJsonObject();

                if(obj.entrySet().isEmpty())
                    WitcherWorld.LOGGER.info("Witcher Recipe/Trade {} has been disabled", rl);
                else
                {
                    WitcherRecipesRegistry recipe;

                    // The presence of itemId selects ID_CODEC; files without it are decoded by
                    // ITEM_CODEC.
                    if(!obj.has("itemId"))
                    {
                        // getOrThrow turns a decoding error into an exception, which the catch
                        // below handles by skipping the file.
                        recipe = WitcherRecipesRegistry.ITEM_CODEC.parse(JsonOps.INSTANCE, json).getOrThrow();
                    } else
                    {
                        recipe = WitcherRecipesRegistry.ID_CODEC.parse(JsonOps.INSTANCE, json).getOrThrow();
                    }

                    WitcherRecipesRegistry.AllRecipes.add(recipe);

                    // The log names the item by its registry key, taken from the decoded stack.
                    WitcherWorld.LOGGER.info("Successfully added new Witcher Recipe/Trade {} ({})", BuiltInRegistries.ITEM.getKey(recipe.getItem().getItem()), rl);
                }
            } catch(NullPointerException | IllegalStateException ex)
            {
                // Only NullPointerException and IllegalStateException are caught here, so any
                // other runtime exception leaves apply instead of skipping just this file.
                WitcherWorld.LOGGER.error("Skipping registration of Witcher Recipe/Trade {} due to errors", rl);
                ex.printStackTrace();
            }
        });

        // Without a running server, the rebuilt list stays on this side and clients are not
        // updated until a later reload.
        if(ServerLifecycleHooks.getCurrentServer() != null)
        {
            WitcherWorld.LOGGER.info("syncing Recipe/Trade to clients");
            PacketDistributor.sendToAllPlayers(new RecipeTradeSyncPacket(WitcherRecipesRegistry.AllRecipes));
        }

        else
        {
            WitcherWorld.LOGGER.warn("Server is not up yet, will not send the changes to clients. Might need to reload manually afterwards");
        }
    }

}
