/*
 * Loads mob type data from the "witcher_mob_types" data folder into the shared map
 * MobTypesRegistry.AllTypes, keyed by mob id. The map is rebuilt from scratch each time resources
 * reload. Empty objects are logged as disabled. Files that fail with NullPointerException or
 * IllegalStateException are logged and skipped. Next, every entity type in the built-in registry
 * that no file covered gets a default entry. Finally the whole map is synced to all players if a
 * server is running.
 */
package com.pelvitix.witcherworld.common.data.mobTypes;

import com.pelvitix.witcherworld.WitcherWorld;
import com.pelvitix.witcherworld.core.networking.data.MobTypesSyncPacket;
import com.pelvitix.witcherworld.core.registry.MobTypesRegistry;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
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

public class MobTypesReloadListener extends SimpleJsonResourceReloadListener {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    public MobTypesReloadListener() {
        super(GSON, "witcher_mob_types");
    }

    @Override
    protected void apply(@NotNull Map<ResourceLocation, JsonElement> dataMap, @Nonnull ResourceManager mgr, @NotNull ProfilerFiller prof) {
        // Clearing first drops entries from removed files; the fill step below then runs against
        // only this pass's entries.
        MobTypesRegistry.AllTypes.clear();

        dataMap.forEach((rl, json) -> {
            try {
                JsonObject obj = json.getAsJsonObject();
                if (obj.entrySet().isEmpty()) WitcherWorld.LOGGER.info("Witcher Mob Type Data {} has been disabled", rl);
                else {
                    MobTypesRegistry type = new MobTypesRegistry(obj);
                    // Keyed by getMobId, so when two files give the same mob id, whichever comes
                    // later in dataMap's iteration replaces the earlier one.
                    MobTypesRegistry.AllTypes.put(type.getMobId(), type);
                    WitcherWorld.LOGGER.info("Successfully added new Witcher Mob Type Data {} ({})", type.getMobId(), rl);
                }
            } catch (NullPointerException | IllegalStateException ex) {
                WitcherWorld.LOGGER.error("Skipping registration of Witcher Mob Type Data {} due to errors", rl);
                ex.printStackTrace();
            }
            ;
        });

        // Default fill: an entity id with no entry from any file, such as "minecraft:zombie", gets
        // a MobTypesRegistry whose only type is "creature". The check uses
        // ResourceLocation.toString, so a file's getMobId must use the same "namespace:path" form
        // to count as covering that entity.
        BuiltInRegistries.ENTITY_TYPE.keySet().stream().filter(r -> !MobTypesRegistry.AllTypes.containsKey(r.toString())).forEach(k -> MobTypesRegistry.AllTypes.put(k.toString(), new MobTypesRegistry(k.toString(), Arrays.asList("creature"))));

        if (ServerLifecycleHooks.getCurrentServer() != null) {
            WitcherWorld.LOGGER.info("syncing Mob Type Data to clients");
            // The false flag marks this packet as ordinary mob type data; the custom-type listener
            // sends the same packet type with true.
            PacketDistributor.sendToAllPlayers(new MobTypesSyncPacket(MobTypesRegistry.serializeMobTypes(), false));
        } else {
            WitcherWorld.LOGGER.warn("Server is not up yet, will not send the changes to clients. Might need to reload manually afterwards");
        }
    }
}
