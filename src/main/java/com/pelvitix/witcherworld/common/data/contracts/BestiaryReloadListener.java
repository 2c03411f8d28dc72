/*
 * Loads bestiary entries from data-pack JSON files under witcher_bestiary on each data reload and
 * rebuilds the static BestiaryRegistry.registeredBestiary map from scratch. Each file becomes one
 * entry unless it is an empty object or fails to parse. After that, every entity type not yet
 * keyed in the map gets a default entry, apart from the excluded ids. When a server is running,
 * the finished map is serialized and sent to all players, so the map must be complete before that
 * send.
 */
package com.pelvitix.witcherworld.common.data.contracts;

import com.pelvitix.witcherworld.WitcherWorld;
import com.pelvitix.witcherworld.core.networking.data.BestiarySyncPacket;
import com.pelvitix.witcherworld.core.registry.BestiaryRegistry;
import com.pelvitix.witcherworld.core.registry.MobTypesRegistry;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import javax.annotation.Nonnull;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.NotNull;

public class BestiaryReloadListener extends SimpleJsonResourceReloadListener
{
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    public BestiaryReloadListener()
    {
        super(GSON, "witcher_bestiary");
    }

    @Override
    protected void apply(@NotNull Map<ResourceLocation, JsonElement> dataMap, @Nonnull ResourceManager mgr, @NotNull ProfilerFiller prof)
    {
        // Clearing first means entries removed from data packs disappear on reload instead of
        // lingering from the previous load.
        BestiaryRegistry.registeredBestiary.clear();

        dataMap.forEach((rl, json) ->
        {
            try
            {
                JsonObject obj = json.getAsJsonObject();

                // An empty object only skips this file. The default pass below may still add an
                // entry for the same entity id.
                if(obj.entrySet().isEmpty())
                    WitcherWorld.LOGGER.info("Witcher Bestiary Entry {} has been disabled", rl);
                else
                {
                    BestiaryRegistry bestiary = new BestiaryRegistry(obj);

                    // An empty entry name stores the entry under its mob id. Otherwise the key is
                    // the file's resource location, for example namespace:foo for a file at that
                    // location.
                    if(bestiary.getEntryName().isEmpty() && bestiary.getEntryName().isBlank())
                        BestiaryRegistry.registeredBestiary.put(bestiary.getMobId(), bestiary);
                    else
                        BestiaryRegistry.registeredBestiary.put(rl.toString(), bestiary);

                    WitcherWorld.LOGGER.info("Successfully added new Witcher Bestiary Entry {} ({})", rl.getPath(), rl);
                }
            } catch(RuntimeException ex)
            {
                // Any runtime failure, such as a JSON root that is not an object, skips only this
                // file, so the remaining files still load.
                WitcherWorld.LOGGER.error("Skipping registration of Witcher Bestiary Entry {} due to errors", rl);
                ex.printStackTrace();
            }
        });

        // Register default entries for entity types without a data entry
        BuiltInRegistries.ENTITY_TYPE.keySet().stream().filter(r -> !BestiaryRegistry.registeredBestiary.containsKey(r.toString()))
                .forEach(k ->
                {
                    // The player type and any id containing the given substring never get a
                    // default entry.
                    if(!k.toString().equals("minecraft:player") && !k.toString().contains("untamedwilds"))
                    {
                        BestiaryRegistry.registeredBestiary.put(k.toString(), new BestiaryRegistry(k.toString(), "", "{}", "", "" , 30, MobTypesRegistry.getEffectiveItems(k.toString())));
                    }
                });

        // When no server is running yet, no packet is sent and clients are not updated until a
        // later reload.
        if(ServerLifecycleHooks.getCurrentServer() != null)
        {
            WitcherWorld.LOGGER.info("syncing Bestiary to clients");
            PacketDistributor.sendToAllPlayers(new BestiarySyncPacket(BestiaryRegistry.serializeBestiarty()));
        }

        else
        {
            WitcherWorld.LOGGER.warn("Server is not up yet, will not send the changes to clients. Might need to reload manually afterwards");
        }
        
    }

}
