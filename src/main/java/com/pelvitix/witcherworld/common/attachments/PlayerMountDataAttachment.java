/*
 * Keeps each player's current mount record: its UUID, a counter and an NBT snapshot of the horse
 * entity. spawnHorse rebuilds a horse from the snapshot under a fresh UUID. setHorse adopts a live
 * horse as the new mount and takes the saddle from the old mount or from a rebuilt copy. Event
 * handlers run MountManager every player tick and re-save the mount with an empty inventory when
 * it dies. They also carry the record over on player clone and broadcast it with
 * MountDataSyncPacket on login, respawn and dimension change. The UUID kept here is what
 * MountOwnerAttachment's tick check compares against.
 */
package com.pelvitix.witcherworld.common.attachments;

import com.pelvitix.witcherworld.MountManager;
import com.pelvitix.witcherworld.core.networking.MountDataSyncPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.horse.AbstractChestedHorse;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.attachment.IAttachmentSerializer;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;

public class PlayerMountDataAttachment implements INBTSerializable<CompoundTag> {
    /**
     * Compared with the horse's own UUID by MountOwnerAttachment's tick handler and by onMountDie;
     * it stays null until a mount is set or spawned.
     */
    private UUID mountUUID;
    /**
     * Counter raised by one on each spawnHorse or setHorse call and saved with the record.
     */
    private int mountId;
    /**
     * Snapshot of the mount's entity NBT. setHorse, spawnHorse and onMountDie write it, and
     * spawnHorse reads it to recreate the horse.
     */
    private CompoundTag mountData = new CompoundTag();

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag nbt = new CompoundTag();
        if(this.mountUUID != null) nbt.putUUID("mountUUID", this.mountUUID);
        // Always written; on read, CompoundTag.getInt gives 0 for a missing key, so older saves
        // load with a counter of 0.
        nbt.putInt("mountId", this.mountId);
        if(this.mountData != null) nbt.put("mountData", this.mountData);
        return nbt;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag compoundTag) {
        if(compoundTag.contains("mountUUID")) {
            this.mountUUID = compoundTag.getUUID("mountUUID");
        } else {
            this.mountUUID = null;
        }
        this.mountId = compoundTag.getInt("mountId");
        if(compoundTag.contains("mountData")) {
            this.mountData = compoundTag.getCompound("mountData");
        } else {
            this.mountData = new CompoundTag();
        }

    }

    /**
     * Fields are assigned directly, so both records end up sharing the same mountData tag object.
     */
    public void copyFrom(PlayerMountDataAttachment other) {
        if(other == null) return;
        this.mountId = other.mountId;
        this.mountData = other.mountData;
        this.mountUUID = other.mountUUID;
    }

    public CompoundTag getMountData() {
        return mountData;
    }

    public int getMountId() {
        return mountId;
    }

    public UUID getMountUUID() {
        return mountUUID;
    }

    public void setMountData(CompoundTag mountData) {
        this.mountData = mountData;
    }

    public void setMountId(int mountId) {
        this.mountId = mountId;
    }

    public void setMountUUID(UUID mountUUID) {
        this.mountUUID = mountUUID;
    }

    /**
     * Creates the entity type named in the snapshot, loads the full snapshot into it and restores
     * it to full health. The horse is created but not added to the level, so callers that want it
     * in the world must add it themselves.
     */
    public AbstractHorse spawnHorse(Level lvl, Player pl){
        Optional<EntityType<?>> type = EntityType.by(this.mountData);
        if(type.isPresent()) {
            Entity ent = type.get().create(lvl);
            if (ent instanceof AbstractHorse horse) {
                ent.load(this.mountData);
                horse.setHealth(horse.getMaxHealth());
                this.mountId++;
                MountOwnerAttachment mountOwnerAttachment = ent.getData(AttachmentsRegistry.MOUNT_OWNER);
                if (mountOwnerAttachment != null) {
                    mountOwnerAttachment.setOwner(pl.getUUID());
                    this.setMountId(this.mountId);
                    // With a fresh UUID on both the record and the entity, any loaded horse that
                    // carries the previous UUID and the same owner is discarded by
                    // MountOwnerAttachment's tick check.
                    UUID newUUID = UUID.randomUUID();
                    this.setMountUUID(newUUID);
                    this.setMountData(ent.serializeNBT(pl.registryAccess()));
                    ent.setUUID(newUUID);
                    ent.clearFire();
                    horse.hurtTime = 0;
                }
                return (AbstractHorse) ent;
            }
        }
        // Reached when the snapshot names no known entity type or the type is not a horse.
        return null;
    }

    /**
     * Makes horse the player's mount. Example: the record points at horse A and setHorse(B) is
     * called on the server. A's owner is cleared, A's saddle moves to B, and the record then holds
     * B's UUID and snapshot.
     */
    public void setHorse(AbstractHorse horse, Player pl){
        this.mountId++;
        MountOwnerAttachment mountOwnerAttachment = horse.getData(AttachmentsRegistry.MOUNT_OWNER);
        if(mountOwnerAttachment != null) {
            // Transferring from a previous mount happens only on the server and only when a mount
            // was already recorded.
            if (this.getMountUUID() != null && pl.level() instanceof ServerLevel serverLevel) {
                Entity oldMount = serverLevel.getEntity(this.getMountUUID());
                if (oldMount != null) {
                    if (oldMount instanceof AbstractHorse abstractHorse) {
                        MountOwnerAttachment ownerAttachment = abstractHorse.getData(AttachmentsRegistry.MOUNT_OWNER);
                        // Clearing the owner makes the old horse count as unowned, so the tick
                        // handler no longer discards it.
                        ownerAttachment.setOwner(null);
                        // Move the saddle from the old mount to the new one
                        if (abstractHorse.isSaddled()) {
                            // The code takes inventory slot 0 as the saddle slot, hands that stack
                            // to the new horse, then empties the old horse's saddle.
                            horse.equipSaddle(abstractHorse.getInventory().getItem(0), null);
                            abstractHorse.equipSaddle(ItemStack.EMPTY, null);
                        }
                    }
                } else {
                    // Old mount not loaded: a copy is rebuilt from the snapshot only to take its
                    // saddle. That call also bumps mountId and replaces mountUUID and mountData,
                    // and the lines after this block overwrite both.
                    AbstractHorse saved = this.spawnHorse(pl.level(), pl);
                    if(saved != null && saved.isSaddled()) {
                        horse.equipSaddle(saved.getInventory().getItem(0), null);
                        saved.equipSaddle(ItemStack.EMPTY, null);
                    }
                }
            }
            mountOwnerAttachment.setOwner(pl.getUUID());
            this.setMountUUID(horse.getUUID());
            this.setMountId(mountId);
            // The snapshot is taken after any saddle transfer, so it includes the saddle the new
            // horse just received.
            CompoundTag tag = horse.serializeNBT(pl.registryAccess());
            setMountData(tag);
        }
    }

    public static class Serializer implements IAttachmentSerializer<CompoundTag, PlayerMountDataAttachment> {
        @Override
        public @NotNull PlayerMountDataAttachment read(@NotNull IAttachmentHolder holder, @NotNull CompoundTag tag, HolderLookup.@NotNull Provider provider) {
            // Only players may hold this record; any other holder fails to load.
            if(holder instanceof Player player){
                PlayerMountDataAttachment playerMountDataAttachment = new PlayerMountDataAttachment();
                playerMountDataAttachment.deserializeNBT(provider, tag);
                return playerMountDataAttachment;
            } else {
                throw new IllegalArgumentException("Holder is not a Player");
            }
        }

        @Override
        public CompoundTag write(PlayerMountDataAttachment attachment, HolderLookup.@NotNull Provider provider) {
            return attachment.serializeNBT(provider);
        }
    }

    @EventBusSubscriber(modid = "witcherworld", bus = EventBusSubscriber.Bus.GAME)
    private static class EventHandler {

        @SubscribeEvent
        public static void mountTick(PlayerTickEvent.Pre event){
            // Runs on every player tick on both sides and hands the work to MountManager.
            MountManager.manageMountInventory(event.getEntity());
        }

        @SubscribeEvent
        public static void onMountDie(LivingDeathEvent event) {
            if (!(event.getEntity() instanceof AbstractHorse horse)) return;
            if (event.getEntity().level().isClientSide) return;
            MountOwnerAttachment ownerAttachment = horse.getData(AttachmentsRegistry.MOUNT_OWNER);
            if (ownerAttachment.getOwnerUUID() == null) return;
            Player pl = event.getEntity().level().getPlayerByUUID(ownerAttachment.getOwnerUUID());
            if(pl == null) return;
            PlayerMountDataAttachment mountDataAttachment = pl.getData(AttachmentsRegistry.MOUNT_DATA);
            // Only the current mount is handled; a former mount had its owner cleared in setHorse
            // and already returned above.
            if(mountDataAttachment.getMountUUID().equals(horse.getUUID())) {
                if(horse instanceof AbstractChestedHorse chestedHorse){
                    chestedHorse.setChest(false);
                }
                // Keep the dead mount's data with an emptied inventory
                AbstractHorse savedEntity = mountDataAttachment.spawnHorse(pl.level(), pl);
                // The instanceof test also screens out the null that spawnHorse returns for an
                // unusable snapshot.
                if (savedEntity instanceof AbstractHorse) {
                    savedEntity.getInventory().clearContent();
                    mountDataAttachment.setMountData(savedEntity.serializeNBT(pl.registryAccess()));
                }
            }
        }

        @SubscribeEvent
        public static void playerClone(PlayerEvent.Clone event) {
            Player oldPlayer = event.getOriginal();
            oldPlayer.revive();

            PlayerMountDataAttachment old = oldPlayer.getData(AttachmentsRegistry.MOUNT_DATA);
            PlayerMountDataAttachment newdata = event.getEntity().getData(AttachmentsRegistry.MOUNT_DATA);
            // copyFrom returns without change when old is null.
            newdata.copyFrom(old);
        }

        @SubscribeEvent
        public static void playerJoin(PlayerEvent.PlayerLoggedInEvent event){
            PlayerMountDataAttachment attachment = event.getEntity().getData(AttachmentsRegistry.MOUNT_DATA);
            // Server side you have to send the packet to all players
            if(event.getEntity() instanceof Player && !event.getEntity().level().isClientSide){
                // The packet carries the serialized record together with the player's entity id,
                // so every client can attach it to the right player.
                PacketDistributor.sendToAllPlayers(new MountDataSyncPacket(attachment.serializeNBT(((ServerPlayer) event.getEntity()).registryAccess()), ((ServerPlayer) event.getEntity()).getId()));
            }
        }

        @SubscribeEvent
        public static void playerRespawn(PlayerEvent.PlayerRespawnEvent event){
            PlayerMountDataAttachment attachment = event.getEntity().getData(AttachmentsRegistry.MOUNT_DATA);
            // Server side you have to send the packet to all players
            if(event.getEntity() instanceof ServerPlayer player && !event.getEntity().level().isClientSide){
                // Same broadcast as on login, so a respawned player's record reaches all clients
                // again.
                PacketDistributor.sendToAllPlayers(new MountDataSyncPacket(attachment.serializeNBT(((ServerPlayer) event.getEntity()).registryAccess()), ((ServerPlayer) event.getEntity()).getId()));
            }
        }

        @SubscribeEvent
        public static void onPlayerDimChangedEvent(PlayerEvent.PlayerChangedDimensionEvent event) {
            final PlayerMountDataAttachment attachment = event.getEntity().getData(AttachmentsRegistry.MOUNT_DATA);
            // Sent on dimension change so every client gets this player's mount record again.
            if(event.getEntity() instanceof ServerPlayer && !event.getEntity().level().isClientSide) {
                // This wraps the CompoundTag that we get from the server into our packet
                PacketDistributor.sendToAllPlayers(new MountDataSyncPacket(attachment.serializeNBT(((ServerPlayer) event.getEntity()).registryAccess()), ((ServerPlayer) event.getEntity()).getId()));
            }
        }


    }
}
