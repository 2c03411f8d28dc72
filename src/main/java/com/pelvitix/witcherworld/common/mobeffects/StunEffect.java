/*
 * Mirrors the stun effect into a persistent "witcher_stunned" flag on the entity and broadcasts
 * each change. Three game-bus handlers watch for effects being added, removed and expiring. Each
 * one ignores events without an effect instance and reacts only to the registered stun effect. For
 * that effect it calls setStunned with true or false. setStunned writes the flag on the side that
 * fired the event and, on the server only, sends a StunEffectPacket to every player.
 */
package com.pelvitix.witcherworld.common.mobeffects;

import com.pelvitix.witcherworld.core.networking.StunEffectPacket;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Keeps the "witcher_stunned" flag and every client in step with the effect, as AardEffect does for
 * Aard; the clients draw the stun icon from it.
 */
@EventBusSubscriber(modid = "witcherworld", bus = EventBusSubscriber.Bus.GAME)
public class StunEffect extends MobEffect {
    public StunEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @SubscribeEvent
    public static void effectAdded(MobEffectEvent.Added event) {
        if (event.getEffectInstance() == null) return;
        // The effect is compared against the registered stun holder's delegate, so every other
        // effect added to the entity leaves the flag alone.
        if (event.getEffectInstance().getEffect().equals(EffectRegistry.STUN.getDelegate())) {
            setStunned(event, true);
        }
    }

    @SubscribeEvent
    public static void effectRemoved(MobEffectEvent.Remove event) {
        if (event.getEffectInstance() == null) return;
        // Removal looks up the effect on the event itself, but it still returns early when the
        // event carries no instance.
        if (event.getEffect().equals(EffectRegistry.STUN.getDelegate())) {
            setStunned(event, false);
        }
    }

    @SubscribeEvent
    public static void effectExpired(MobEffectEvent.Expired event) {
        if (event.getEffectInstance() == null) return;
        if (event.getEffectInstance().getEffect().equals(EffectRegistry.STUN.getDelegate())) {
            setStunned(event, false);
        }
    }

    private static void setStunned(MobEffectEvent event, boolean active) {
        // The flag is written on whichever side fired the event, so the client and server each
        // keep their own copy.
        event.getEntity().getPersistentData().putBoolean("witcher_stunned", active);
        if (!event.getEntity().level().isClientSide()) {
            // Only the server broadcasts. The packet carries the entity id and the new state, so
            // every client can update that particular entity.
            PacketDistributor.sendToAllPlayers(new StunEffectPacket(event.getEntity().getId(), active));
        }
    }
}
