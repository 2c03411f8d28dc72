/*
 * On every login, the server sends the joining player gamma settings and the current recipe,
 * category, bestiary, mob-type and contract registries, so the client mirrors the server's data.
 * The first time a player joins, it also opens the race and class selector and sets a persisted
 * flag so the selector is not shown again. Custom and built-in mob types go out as two packets,
 * told apart by their boolean flag.
 */
package com.pelvitix.witcherworld.common.events;

import com.pelvitix.witcherworld.core.networking.OpenRaceClassSelectorPacket;
import com.pelvitix.witcherworld.core.networking.SetGammaPacket;
import com.pelvitix.witcherworld.core.networking.data.BestiarySyncPacket;
import com.pelvitix.witcherworld.core.networking.data.CategorySyncPacket;
import com.pelvitix.witcherworld.core.networking.data.ContractSyncPacket;
import com.pelvitix.witcherworld.core.networking.data.MobTypesSyncPacket;
import com.pelvitix.witcherworld.core.networking.data.RecipeTradeSyncPacket;
import com.pelvitix.witcherworld.core.registry.BestiaryRegistry;
import com.pelvitix.witcherworld.core.registry.ContractRegistry;
import com.pelvitix.witcherworld.core.registry.CustomMobTypesRegistry;
import com.pelvitix.witcherworld.core.registry.MobTypesRegistry;
import com.pelvitix.witcherworld.core.registry.RecipeCategoryRegistry;
import com.pelvitix.witcherworld.core.registry.WitcherRecipesRegistry;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public class CommonEvents {

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        PacketDistributor.sendToPlayer(((ServerPlayer) event.getEntity()), new SetGammaPacket(SetGammaPacket.PACKET_TYPE.JOIN));
        PacketDistributor.sendToPlayer(((ServerPlayer) event.getEntity()), new RecipeTradeSyncPacket(WitcherRecipesRegistry.AllRecipes));
        PacketDistributor.sendToPlayer(((ServerPlayer) event.getEntity()), new CategorySyncPacket(RecipeCategoryRegistry.serializeCategory()));
        PacketDistributor.sendToPlayer(((ServerPlayer) event.getEntity()), new BestiarySyncPacket(BestiaryRegistry.serializeBestiarty()));
        // The true flag marks the custom mob-type set, and the false packet below carries the
        // built-in set.
        PacketDistributor.sendToPlayer(((ServerPlayer) event.getEntity()), new MobTypesSyncPacket(CustomMobTypesRegistry.serializeMobTypes(), true));
        PacketDistributor.sendToPlayer(((ServerPlayer) event.getEntity()), new MobTypesSyncPacket(MobTypesRegistry.serializeMobTypes(), false));
        PacketDistributor.sendToPlayer(((ServerPlayer) event.getEntity()), new ContractSyncPacket(ContractRegistry.serializeContracts()));
        CompoundTag playerData = event.getEntity().getPersistentData();
        // The flag lives in the PERSISTED_NBT_TAG sub-compound of the player's persistent data.
        CompoundTag data = playerData.getCompound(Player.PERSISTED_NBT_TAG);

        if (data != null) {
            // A missing flag reads as false, so a new player always sees the selector once.
            if (!data.getBoolean("witcher_first_join")) {
                ((ServerPlayer) event.getEntity()).connection.send(new OpenRaceClassSelectorPacket());
                data.putBoolean("witcher_first_join", true);
                // The sub-compound is written back because getCompound returns a new empty tag
                // when the key is absent; otherwise the flag set on it would be lost and the
                // selector would reopen.
                playerData.put(Player.PERSISTED_NBT_TAG, data);
            }
        }
    }

}
