/*
 * Records, for each player, the names of tracked structures the player has come within 10,000
 * blocks of horizontally, and persists that list as NBT. A tick handler turns the player's
 * position into 128-block regions and rescans the global structure list only when the region
 * changes. The nested Serializer reads and writes the attachment through the NBT methods. A clone
 * handler carries the list over to the new player entity. Login, respawn, tracking and
 * dimension-change handlers send the serialized list to the client in a sync packet.
 */
package com.pelvitix.witcherworld.common.attachments;

import com.pelvitix.witcherworld.common.worldgen.dimension.map.WitcherDimensionStructureTracker;
import com.pelvitix.witcherworld.core.networking.SyncPlayerFoundStructuresPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.attachment.IAttachmentSerializer;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.jetbrains.annotations.NotNull;

/**
 * Found names are only appended by checkStructuresInRange; deserialization replaces the whole
 * list.
 */
public class WitcherStructureFoundAttachment implements INBTSerializable<CompoundTag> {

    private static final double MAX_RANGE = 10000;
    /**
     * Distances are compared squared (10000 × 10000 = 100,000,000), which avoids a square root per
     * structure.
     */
    private static final double MAX_RANGE_SQ	 = MAX_RANGE * MAX_RANGE;
    private static final int REGION_SIZE = 128;


    private List<String> foundStructures = new ArrayList<>();

    /**
     * These hold the region of the last scan. Both start at 0 and are not written to NBT, so after
     * loading, a scan happens as soon as the player is outside region (0, 0).
     */
    private int lastCheckRegionX = 0;
    private int lastCheckRegionZ = 0;

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag nbt = new CompoundTag();

        ListTag listTag = new ListTag();

        for (String structure : foundStructures) {
            listTag.add(StringTag.valueOf(structure));
        }

        nbt.put("structures", listTag);

        return nbt;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag compoundTag) {
        // Loading replaces rather than merges; a tag without a structures list leaves the list
        // empty.
        foundStructures.clear();

        if (compoundTag.contains("structures", net.minecraft.nbt.Tag.TAG_LIST)) {
            ListTag listTag = compoundTag.getList("structures", net.minecraft.nbt.Tag.TAG_STRING);

            for (int i = 0; i < listTag.size(); i++) {
                foundStructures.add(listTag.getString(i));
            }
        }
    }

    /**
     * A null source leaves this attachment unchanged. Otherwise the list object itself is
     * assigned, so both attachments then share one list.
     */
    public void copyFrom(WitcherStructureFoundAttachment other) {
        if (other == null){
            return;
        }

        this.foundStructures = other.foundStructures;
    }

    public List<String> getFoundStructures() {
        return foundStructures;
    }

    public int getLastCheckRegionX() {
        return lastCheckRegionX;
    }

    public int getLastCheckRegionZ() {
        return lastCheckRegionZ;
    }


    public void setFoundStructures(List<String> foundStructures) {
        this.foundStructures = foundStructures;
    }

    public void setLastCheckRegionX(int lastCheckRegionX) {
        this.lastCheckRegionX = lastCheckRegionX;
    }

    public void setLastCheckRegionZ(int lastCheckRegionZ) {
        this.lastCheckRegionZ = lastCheckRegionZ;
    }

    public void handlePlayerTick(Player player){

        BlockPos pos = player.blockPosition();
        // Integer division truncates toward zero. For example, x = 300 gives region 2 and x = -300
        // gives region -2, while every x from -127 to 127 falls in region 0.
        int currentRegionX = pos.getX() / REGION_SIZE;
        int currentRegionZ = pos.getZ() / REGION_SIZE;


        // Porovnej s uloženým regionem
        if (currentRegionX == getLastCheckRegionX() && currentRegionZ == getLastCheckRegionZ()) {
            return;
        }
        // The scan uses the exact block position and runs before the new region is stored.
        checkStructuresInRange(pos);

        setLastCheckRegionX(currentRegionX);
        setLastCheckRegionZ(currentRegionZ);

    }




    /**
     * Adds each structure not yet found whose horizontal distance from the player is at most
     * MAX_RANGE. For example, a player at (0, 0) and a structure at (6000, 8000) give 36,000,000 +
     * 64,000,000 = 100,000,000. That equals MAX_RANGE_SQ, so the structure counts as found.
     */
    public void checkStructuresInRange(BlockPos playerPos) {
        int playerX = playerPos.getX();
        int playerZ = playerPos.getZ();

        for (WitcherDimensionStructureTracker.StructureData structure: WitcherDimensionStructureTracker.structureData) {

            String structureName = structure.name();

            // Skip pokud je struktura jiz objevena
            if(getFoundStructures().contains(structureName)){
                continue;
            }

            Point structurePos = structure.position();

            double dX = playerX - structurePos.getX();
            // The structure's Point stores the Z coordinate in its y component.
            double dZ = playerZ - structurePos.getY();

            double distanceSq = dX * dX + dZ * dZ;

            if(distanceSq <= MAX_RANGE_SQ){
                getFoundStructures().add(structureName);
            }
        }
    }

    public static class Serializer implements IAttachmentSerializer<CompoundTag, WitcherStructureFoundAttachment> {

        @Override
        @NotNull
        public WitcherStructureFoundAttachment read(@NotNull IAttachmentHolder holder, @NotNull CompoundTag tag, HolderLookup.@NotNull Provider provider) {
            // Only player holders are accepted; any other holder throws instead of returning an
            // attachment.
            if (holder instanceof Player player) { //player or other type
                WitcherStructureFoundAttachment diagramAttachment = new WitcherStructureFoundAttachment();
                diagramAttachment.deserializeNBT(provider, tag);
               return diagramAttachment;
            }

            throw new IllegalArgumentException("Holder is not a player");
        }

        @Override
        public CompoundTag write(WitcherStructureFoundAttachment attachment, HolderLookup.@NotNull Provider provider) {
            return attachment.serializeNBT(provider);
        }
    }

    @EventBusSubscriber(modid = "witcherworld")
    private static class EventHandler{

        @SubscribeEvent
        public static void playerTick(PlayerTickEvent.Pre event) {
            WitcherStructureFoundAttachment attachment = event.getEntity().getData(AttachmentsRegistry.WITCHER_STRUCTURE_FOUND);

            attachment.handlePlayerTick(event.getEntity());
        }

        /**
         * Clone fires for the new player entity created on respawn or on leaving the End. The
         * original is revived before its attachment is read, and the new attachment then shares
         * the old list through copyFrom.
         */
        @SubscribeEvent
        public static void playerClone(PlayerEvent.Clone event) {
            Player oldPlayer = event.getOriginal();
            oldPlayer.revive();
            WitcherStructureFoundAttachment old = oldPlayer.getData(AttachmentsRegistry.WITCHER_STRUCTURE_FOUND);
            WitcherStructureFoundAttachment newdata = event.getEntity().getData(AttachmentsRegistry.WITCHER_STRUCTURE_FOUND);
            newdata.copyFrom(old);
        }

        @SubscribeEvent
        public static void playerJoin(PlayerEvent.PlayerLoggedInEvent event) {
            WitcherStructureFoundAttachment attachment = event.getEntity().getData(AttachmentsRegistry.WITCHER_STRUCTURE_FOUND);
            // The attachment is fetched before the side check, but the full serialized list is
            // only sent from the server, built with the player's registry access.
            if (event.getEntity() instanceof Player && !event.getEntity().level().isClientSide()) {
                ((ServerPlayer) event.getEntity()).connection.send(new SyncPlayerFoundStructuresPacket(attachment.serializeNBT(((ServerPlayer) event.getEntity()).registryAccess())));
            }
        }

        @SubscribeEvent
        public static void playerRespawn(PlayerEvent.PlayerRespawnEvent event) {
            WitcherStructureFoundAttachment attachment = event.getEntity().getData(AttachmentsRegistry.WITCHER_STRUCTURE_FOUND);

            if (event.getEntity() instanceof Player && !event.getEntity().level().isClientSide()) {
                ((ServerPlayer) event.getEntity()).connection.send(new SyncPlayerFoundStructuresPacket(attachment.serializeNBT(((ServerPlayer) event.getEntity()).registryAccess())));
            }
        }

        @SubscribeEvent
        public static void onPlayerStartTrackingEvent(PlayerEvent.StartTracking event){

            if(!(event.getTarget() instanceof Player)){
                return;
            }

            // The packet carries the tracking player's own list and goes to that same player.
            if (event.getEntity() instanceof Player && !event.getEntity().level().isClientSide()) {
                WitcherStructureFoundAttachment attachment = event.getEntity().getData(AttachmentsRegistry.WITCHER_STRUCTURE_FOUND);
                ((ServerPlayer) event.getEntity()).connection.send(new SyncPlayerFoundStructuresPacket(attachment.serializeNBT(((ServerPlayer) event.getEntity()).registryAccess())));
            }
        }

        @SubscribeEvent
        public static void onPlayerDimChangedEvent(PlayerEvent.PlayerChangedDimensionEvent event){
            WitcherStructureFoundAttachment attachment = event.getEntity().getData(AttachmentsRegistry.WITCHER_STRUCTURE_FOUND);

            if (event.getEntity() instanceof ServerPlayer && !event.getEntity().level().isClientSide()) {
                ((ServerPlayer) event.getEntity()).connection.send(new SyncPlayerFoundStructuresPacket(attachment.serializeNBT(((ServerPlayer) event.getEntity()).registryAccess())));
            }
        }
    }


}
