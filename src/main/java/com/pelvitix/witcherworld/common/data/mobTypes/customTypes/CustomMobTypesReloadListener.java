/*
 * Loads custom mob type data from the "witcher_custom_mob_types" data folder into the shared map
 * CustomMobTypesRegistry.AllCustomTypes, keyed by each entry's mob tag. The map is cleared on
 * every reload. Empty objects are logged as disabled. Files that fail with NullPointerException or
 * IllegalStateException are logged and skipped. Unlike the plain mob type listener, nothing is
 * filled in for uncovered entities. The map is then sent to all players with the packet's flag set
 * to true, but only when a server is running.
 */
package com.pelvitix.witcherworld.common.data.mobTypes.customTypes;

import com.pelvitix.witcherworld.WitcherWorld;
import com.pelvitix.witcherworld.core.networking.data.MobTypesSyncPacket;
import com.pelvitix.witcherworld.core.registry.CustomMobTypesRegistry;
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

public class CustomMobTypesReloadListener extends SimpleJsonResourceReloadListener {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    public CustomMobTypesReloadListener() {
        super(GSON, "witcher_custom_mob_types");
    }

    @Override
    protected void apply(@NotNull Map<ResourceLocation, JsonElement> dataMap, @Nonnull ResourceManager mgr, @NotNull ProfilerFiller prof) {
        // Clearing first means tags whose files were removed do not survive a reload.
        CustomMobTypesRegistry.AllCustomTypes.clear();

        dataMap.forEach((rl, json) -> {
            try {
                JsonObject obj = json.getAsJsonObject();
                if (obj.entrySet().isEmpty()) WitcherWorld.LOGGER.info("Custom Witcher Mob Type Data {} has been disabled", rl);
                else {
                    CustomMobTypesRegistry type = new CustomMobTypesRegistry(obj);
                    // Keyed by getMobTag, so two files declaring the same tag leave only the later
                    // one in iteration order.
                    CustomMobTypesRegistry.AllCustomTypes.put(type.getMobTag(), type);
                    WitcherWorld.LOGGER.info("Successfully added new Custom Witcher Mob Type Data {} ({})", type.getMobTag(), rl);
                }
            } catch (NullPointerException | IllegalStateException ex) {
                WitcherWorld.LOGGER.error("Skipping registration of Custom Witcher Mob Type Data {} due to errors", rl);
                ex.printStackTrace();
            }
            ;
        });

        if (ServerLifecycleHooks.getCurrentServer() != null) {
            WitcherWorld.LOGGER.info("syncing Mob Type Data to clients");
            // The true flag tells the shared MobTypesSyncPacket that this payload is custom type
            // data rather than the default mob types.
            PacketDistributor.sendToAllPlayers(new MobTypesSyncPacket(CustomMobTypesRegistry.serializeMobTypes(), true));
        } else {
            WitcherWorld.LOGGER.warn("Server is not up yet, will not send the changes to clients. Might need to reload manually afterwards");
        }
    }
}
