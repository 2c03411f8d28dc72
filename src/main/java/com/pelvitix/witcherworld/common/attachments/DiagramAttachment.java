/*
 * Keeps a per-player list of diagram name strings, saved as a "diagrams" list of string tags, and
 * keeps the client copy in step. The Serializer turns that NBT into an attachment and back through
 * serializeNBT and deserializeNBT, and reads only for player holders. The nested event handler
 * copies the list onto the new player entity on clone. On login, respawn, start of tracking and
 * dimension change it sends the player a SyncPlayerDiagramsPacket built from the current list.
 */
package com.pelvitix.witcherworld.common.attachments;

import com.pelvitix.witcherworld.core.networking.SyncPlayerDiagramsPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.attachment.IAttachmentSerializer;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.jetbrains.annotations.NotNull;

public class DiagramAttachment implements INBTSerializable<CompoundTag> {

    /**
     * Kept in insertion order; addDiagram avoids duplicates, but deserializeNBT and
     * setKnownDiagrams take whatever strings or list they are given.
     */
    private List<String> knownDiagrams = new ArrayList<>();

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag nbt = new CompoundTag();

        // Each entry becomes one string tag in the same order, so a list of two names saves as a
        // two-element "diagrams" list.
        ListTag listTag = new ListTag();
        for(String diagram : knownDiagrams) {
            listTag.add(StringTag.valueOf(diagram));
        }
        nbt.put("diagrams", listTag);

        return nbt;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag compoundTag) {
        // Clearing first makes loading replace the list rather than append to it; a tag without a
        // "diagrams" list leaves it empty.
        knownDiagrams.clear();

        if(compoundTag.contains("diagrams", Tag.TAG_LIST)) {
            ListTag listTag = compoundTag.getList("diagrams", Tag.TAG_STRING);
            for(int i = 0; i < listTag.size(); i++) {
                knownDiagrams.add(listTag.getString(i));
            }
        }
    }

    /**
     * Returns the stored list itself, so edits made by the caller change the player's known
     * diagrams directly.
     */
    public List<String> getKnownDiagrams() {
        return knownDiagrams;
    }

    /**
     * Keeps the caller's list object, so later changes the caller makes to it show up here.
     */
    public void setKnownDiagrams(List<String> knownDiagrams) {
        this.knownDiagrams = knownDiagrams;
    }

    /**
     * The linear contains check turns adding an already known diagram into a no-op.
     */
    public void addDiagram(String diagram) {
        if(!knownDiagrams.contains(diagram)) {
            knownDiagrams.add(diagram);
        }
    }

    /**
     * Removes the first equal entry; removing an unknown diagram changes nothing.
     */
    public void removeDiagram(String diagram) {
        knownDiagrams.remove(diagram);
    }

    public boolean knowsDiagram(String diagram) {
        return knownDiagrams.contains(diagram);
    }

    /**
     * Takes the other attachment's list object rather than its entries, so afterwards both
     * attachments refer to one list; a null argument leaves this list as it is.
     */
    public void copyFrom(DiagramAttachment other) {
        if(other == null) return;
        this.knownDiagrams = other.knownDiagrams;
    }

    public static class Serializer implements IAttachmentSerializer<CompoundTag, DiagramAttachment> {
        @Override
        public @NotNull DiagramAttachment read(@NotNull IAttachmentHolder holder, @NotNull CompoundTag tag, HolderLookup.@NotNull Provider provider) {
            // Any holder that is not a player makes read throw IllegalArgumentException instead of
            // returning an attachment.
            if (holder instanceof Player player) {
                DiagramAttachment diagramAttachment = new DiagramAttachment();
                diagramAttachment.deserializeNBT(provider, tag);
                return diagramAttachment;
            }
            throw new IllegalArgumentException("Holder is not a player");
        }

        @Override
        public CompoundTag write(DiagramAttachment attachment, HolderLookup.@NotNull Provider provider) {
            return attachment.serializeNBT(provider);
        }
    }

    @EventBusSubscriber(modid = "witcherworld")
    private static class EventHandler {

        @SubscribeEvent
        public static void playerClone(PlayerEvent.Clone event){
            // The list from the entity being replaced is copied onto its replacement; the original
            // is revived before its attachment is read.
            final Player oldPlayer = event.getOriginal();
            oldPlayer.revive();

            DiagramAttachment old = oldPlayer.getData(AttachmentsRegistry.DIAGRAMS);
            DiagramAttachment newdata = event.getEntity().getData(AttachmentsRegistry.DIAGRAMS);
            newdata.copyFrom(old);
        }

        @SubscribeEvent
        public static void playerJoin(PlayerEvent.PlayerLoggedInEvent event){
            // The attachment is fetched on either side, but only on the server is it serialized
            // and sent to that player's own connection.
            DiagramAttachment attachment = event.getEntity().getData(AttachmentsRegistry.DIAGRAMS);
            if (event.getEntity() instanceof Player && !event.getEntity().level().isClientSide) {
                ((ServerPlayer) event.getEntity()).connection.send(new SyncPlayerDiagramsPacket(attachment.serializeNBT(((ServerPlayer) event.getEntity()).registryAccess())));
            }
        }

        @SubscribeEvent
        public static void playerRespawn(PlayerEvent.PlayerRespawnEvent event){
            DiagramAttachment attachment = event.getEntity().getData(AttachmentsRegistry.DIAGRAMS);
            if (event.getEntity() instanceof Player && !event.getEntity().level().isClientSide) {
                ((ServerPlayer) event.getEntity()).connection.send(new SyncPlayerDiagramsPacket(attachment.serializeNBT(((ServerPlayer) event.getEntity()).registryAccess())));
            }
        }

        @SubscribeEvent
        public static void onPlayerStartTrackingEvent(PlayerEvent.StartTracking event) {
            // Continues only when the tracked entity is a player, and then sends the tracking
            // player its own list, not the target's.
            if (!(event.getTarget() instanceof Player)) {
                return;
            }
            if (event.getEntity() instanceof Player && !event.getEntity().level().isClientSide) {
                DiagramAttachment attachment = event.getEntity().getData(AttachmentsRegistry.DIAGRAMS);
                ((ServerPlayer) event.getEntity()).connection.send(new SyncPlayerDiagramsPacket(attachment.serializeNBT(((ServerPlayer) event.getEntity()).registryAccess())));
            }
        }

        @SubscribeEvent
        public static void onPlayerDimChangedEvent(PlayerEvent.PlayerChangedDimensionEvent event) {
            DiagramAttachment attachment = event.getEntity().getData(AttachmentsRegistry.DIAGRAMS);
            // Same server-side resend on dimension change, guarded by a ServerPlayer check.
            if (event.getEntity() instanceof ServerPlayer && !event.getEntity().level().isClientSide) {
                ((ServerPlayer) event.getEntity()).connection.send(new SyncPlayerDiagramsPacket(attachment.serializeNBT(((ServerPlayer) event.getEntity()).registryAccess())));
            }
        }
    }

}
