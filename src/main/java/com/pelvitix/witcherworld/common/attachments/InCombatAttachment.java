/*
 * Tracks whether a player is in combat, with a countdown in ticks, saved as "in_combat" and
 * "timer". On the server, a player who deals or takes damage from a direct entity enters combat:
 * looping combat music is scheduled through SoundBuilder and the countdown restarts. A pre-tick
 * handler lowers the countdown and, at zero, clears the flag and stops the music. After these
 * changes the new state goes to the player in a SyncPlayerInCombatPacket. Login and respawn reset
 * the state, clone copies it to the new entity, and a dimension change only resends it.
 */
package com.pelvitix.witcherworld.common.attachments;

import com.pelvitix.witcherworld.client.sound.SoundBuilder;
import com.pelvitix.witcherworld.core.networking.SyncPlayerInCombatPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.SoundRegistry;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.attachment.IAttachmentSerializer;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.jetbrains.annotations.NotNull;

public class InCombatAttachment implements INBTSerializable<CompoundTag> {
    private boolean in_combat;
    /**
     * Remaining combat time in ticks; the tick handler lowers it by one while in combat and never
     * takes it below zero.
     */
    private int timer;

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag nbt = new CompoundTag();
        nbt.putBoolean("in_combat", this.in_combat);
        nbt.putInt("timer", this.timer);
        return nbt;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag compoundTag) {
        this.in_combat = compoundTag.getBoolean("in_combat");
        this.timer = compoundTag.getInt("timer");
    }

    public boolean isInCombat() {
        return in_combat;
    }
    public int getTimer() {
        return timer;
    }

    public void setInCombat(boolean in_combat) {
        this.in_combat = in_combat;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }

    /**
     * Converts seconds to ticks at 20 per second, so 20 becomes 400.
     */
    public void setSecondsTimer(int timer) {
        this.timer = timer * 20;
    }

    /**
     * Teleporting is allowed only while the player stands on the ground and is out of combat.
     */
    public boolean canTeleport(Player player) {
        return player.onGround() && !isInCombat();
    }

    /**
     * Each call restarts the countdown at 400 ticks, so repeated hits keep the player in combat
     * until 20 seconds after the latest one.
     */
    public void setInCombatWithMusic(boolean client, Player player) {
        new SoundBuilder(SoundRegistry.COMBAT_MUSIC.get()).isMusic().loopSound(20).schedule(20).toPlayers(player).execute();
        setInCombat(true);
        setSecondsTimer(20);
    }

    /**
     * Copies both fields; a null argument leaves the current state unchanged.
     */
    public void copyFrom(InCombatAttachment other) {
        if(other == null) return;
        this.in_combat = other.in_combat;
        this.timer = other.timer;
    }

    public static class Serializer implements IAttachmentSerializer<CompoundTag, InCombatAttachment> {
        @Override
        public @NotNull InCombatAttachment read(@NotNull IAttachmentHolder holder, @NotNull CompoundTag tag, HolderLookup.@NotNull Provider provider) {
            // Only player holders are read; any other holder throws IllegalArgumentException.
            if (holder instanceof Player player) {
                InCombatAttachment diagramAttachment = new InCombatAttachment();
                diagramAttachment.deserializeNBT(provider, tag);
                return diagramAttachment;
            }
            throw new IllegalArgumentException("Holder is not a player");
        }

        @Override
        public CompoundTag write(InCombatAttachment attachment, HolderLookup.@NotNull Provider provider) {
            return attachment.serializeNBT(provider);
        }
    }

    @EventBusSubscriber(modid = "witcherworld")
    private static class EventHandler {

        @SubscribeEvent
        public static void playerTick(PlayerTickEvent.Pre event){
            // Runs before every player tick on both sides, but only the server changes the
            // countdown and sends packets.
            InCombatAttachment attachment = event.getEntity().getData(AttachmentsRegistry.IN_COMBAT);

            if(attachment.isInCombat() && !event.getEntity().level().isClientSide) {
                // With the timer at 1, this tick brings it to 0 and the check below ends combat in
                // the same tick; with the timer already at 0, combat ends at once.
                if(attachment.getTimer() > 0) {
                    attachment.setTimer(attachment.getTimer() - 1);
                }
                // Combat music is stopped here only when an active countdown runs out, so any
                // other way of clearing the flag must stop it separately.
                if(attachment.getTimer() == 0) {
                    attachment.setInCombat(false);
                    new SoundBuilder(SoundRegistry.COMBAT_MUSIC.get()).isMusic().stopSound().toPlayers(event.getEntity()).execute();
                }
                ((ServerPlayer) event.getEntity()).connection.send(new SyncPlayerInCombatPacket(attachment.serializeNBT(((ServerPlayer) event.getEntity()).registryAccess())));
            }
        }

        @SubscribeEvent
        public static void playerClone(PlayerEvent.Clone event){
            final Player oldPlayer = event.getOriginal();
            // Copies the combat state from the entity being replaced to its replacement after
            // reviving the original.
            oldPlayer.revive();

            InCombatAttachment old = oldPlayer.getData(AttachmentsRegistry.IN_COMBAT);
            InCombatAttachment newdata = event.getEntity().getData(AttachmentsRegistry.IN_COMBAT);
            newdata.copyFrom(old);
        }

        @SubscribeEvent
        public static void playerJoin(PlayerEvent.PlayerLoggedInEvent event){
            if (event.getEntity() instanceof Player && !event.getEntity().level().isClientSide) {
                InCombatAttachment attachment = event.getEntity().getData(AttachmentsRegistry.IN_COMBAT);
                // Login always starts out of combat, whatever state was saved, and the client is
                // told straight away.
                attachment.setInCombat(false);
                attachment.setTimer(0);
                ((ServerPlayer) event.getEntity()).connection.send(new SyncPlayerInCombatPacket(attachment.serializeNBT(((ServerPlayer) event.getEntity()).registryAccess())));
            }
        }

        @SubscribeEvent
        public static void playerDamaged(LivingDamageEvent.Pre event){
            // Damage whose source has no direct entity does not start combat for the victim.
            if (event.getEntity() instanceof Player player && event.getSource().getDirectEntity() != null && !event.getEntity().level().isClientSide) {
                InCombatAttachment attachment = event.getEntity().getData(AttachmentsRegistry.IN_COMBAT);
                attachment.setInCombatWithMusic(false, player);
                ((ServerPlayer) event.getEntity()).connection.send(new SyncPlayerInCombatPacket(attachment.serializeNBT(((ServerPlayer) event.getEntity()).registryAccess())));
            }
        }

        @SubscribeEvent
        public static void playerAttack(LivingDamageEvent.Pre event){
            // Attacker side of the same damage event: a player who is the direct source of damage
            // to any living entity enters combat. When one player hits another, both handlers mark
            // their player.
            if(event.getSource().getDirectEntity() instanceof Player player && !event.getEntity().level().isClientSide) {
                InCombatAttachment attachment = player.getData(AttachmentsRegistry.IN_COMBAT);
                attachment.setInCombatWithMusic(false, player);
                ((ServerPlayer) player).connection.send(new SyncPlayerInCombatPacket(attachment.serializeNBT(((ServerPlayer) player).registryAccess())));
            }
        }

        @SubscribeEvent
        public static void playerRespawn(PlayerEvent.PlayerRespawnEvent event){
            InCombatAttachment attachment = event.getEntity().getData(AttachmentsRegistry.IN_COMBAT);
            if (event.getEntity() instanceof Player player && !event.getEntity().level().isClientSide) {
                // Respawn clears combat and stops the music itself, because the tick handler stops
                // it only when an active countdown reaches zero.
                attachment.setInCombat(false);
                attachment.setTimer(0);
                new SoundBuilder(SoundRegistry.COMBAT_MUSIC.get()).stopSound().isMusic().toPlayers(player).execute();
                ((ServerPlayer) event.getEntity()).connection.send(new SyncPlayerInCombatPacket(attachment.serializeNBT(((ServerPlayer) event.getEntity()).registryAccess())));
            }
        }

        @SubscribeEvent
        public static void onPlayerDimChangedEvent(PlayerEvent.PlayerChangedDimensionEvent event) {
            InCombatAttachment attachment = event.getEntity().getData(AttachmentsRegistry.IN_COMBAT);
            // Only resends the current state after a dimension change; the countdown is left
            // running.
            if (event.getEntity() instanceof ServerPlayer && !event.getEntity().level().isClientSide) {
                ((ServerPlayer) event.getEntity()).connection.send(new SyncPlayerInCombatPacket(attachment.serializeNBT(((ServerPlayer) event.getEntity()).registryAccess())));
            }
        }
    }
}
