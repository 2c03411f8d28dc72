/*
 * Stores on a horse the UUID of the player who owns it, saved to NBT under "owner" only when one
 * is set. The nested Serializer rebuilds the record only for AbstractHorse holders. On each server
 * tick, an owned horse whose owner is in the same level is discarded if the owner's
 * PlayerMountDataAttachment names a different mount UUID. This leaves only the copy the player's
 * record points at.
 */
package com.pelvitix.witcherworld.common.attachments;

import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.attachment.IAttachmentSerializer;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import org.jetbrains.annotations.NotNull;

public class MountOwnerAttachment implements INBTSerializable<CompoundTag> {
    private UUID owner;

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag nbt = new CompoundTag();
        // With no owner an empty compound is written, and deserializeNBT reads the missing key
        // back as null, so unowned horses round-trip unchanged.
        if(this.owner != null)
            nbt.putUUID("owner", this.owner);
        return nbt;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag compoundTag) {
        // Clearing owner when the key is absent keeps a reused instance from holding a stale
        // owner.
        if(compoundTag.contains("owner")) {
            this.owner = compoundTag.getUUID("owner");
        } else {
            this.owner = null;
        }
    }

    public UUID getOwnerUUID(){
        return owner;
    }

    /**
     * The lookup only searches players in the given level, so an owner who is offline or in
     * another dimension gives null.
     */
    public Player getOwner(Level level){
        return level.getPlayerByUUID(owner);
    }

    public void setOwner(UUID owner){
        this.owner = owner;
    }

    public static class Serializer implements IAttachmentSerializer<CompoundTag, MountOwnerAttachment> {
        @Override
        public @NotNull MountOwnerAttachment read(@NotNull IAttachmentHolder holder, @NotNull CompoundTag tag, HolderLookup.@NotNull Provider provider) {
            // Throwing here ties this attachment to horse holders; loading it onto any other
            // holder fails.
            if(holder instanceof AbstractHorse horse){
                MountOwnerAttachment horseAttachment = new MountOwnerAttachment();
                horseAttachment.deserializeNBT(provider, tag);
                return horseAttachment;
            } else {
                throw new IllegalArgumentException("Holder is not an AbstractHorse");
            }
        }

        @Override
        public CompoundTag write(MountOwnerAttachment attachment, HolderLookup.@NotNull Provider provider) {
            return attachment.serializeNBT(provider);
        }
    }

    @EventBusSubscriber(modid = "witcherworld", bus = EventBusSubscriber.Bus.GAME)
    private static class EventHandler {

        @SubscribeEvent
        public static void onEntityTickEvent(EntityTickEvent.Pre event) {
            if (!(event.getEntity() instanceof AbstractHorse horse)) return;
            // Entity removal is left to the server; client ticks return early.
            if (event.getEntity().level().isClientSide) return;
            MountOwnerAttachment ownerAttachment = horse.getData(AttachmentsRegistry.MOUNT_OWNER);
            // Horses with no owner, or whose owner is not in this level, are left alone, so a
            // horse is not removed while its owner is away.
            if (ownerAttachment.getOwnerUUID() == null) return;
            Player pl = event.getEntity().level().getPlayerByUUID(ownerAttachment.getOwnerUUID());
            if(pl == null) return;
            PlayerMountDataAttachment mountDataAttachment = pl.getData(AttachmentsRegistry.MOUNT_DATA);
            // Remove horses that are no longer the owner's current mount
            if(!mountDataAttachment.getMountUUID().equals(horse.getUUID())){
                // For example, after spawnHorse gives the player's record a fresh UUID, an older
                // loaded horse still owned by that player no longer matches and is removed on its
                // next tick.
                horse.discard();
            }
        }

    }
}
