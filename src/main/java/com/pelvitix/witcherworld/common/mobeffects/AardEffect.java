/*
 * A mob effect that, on the game event bus, records whether an entity is under Aard and tells
 * every client. When the effect is added, the entity's persistent data gets "witcher_onAard" set
 * to true and an AardEffectPacket carrying the entity id and true goes to all players. Removal and
 * natural expiry both set the flag to false and broadcast false, so clients see the same state
 * whichever way the effect ends.
 */
package com.pelvitix.witcherworld.common.mobeffects;

import com.pelvitix.witcherworld.core.networking.AardEffectPacket;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Registered on the game bus so the static added, removed and expired handlers below receive effect
 * events.
 */
@EventBusSubscriber(modid = "witcherworld", bus = EventBusSubscriber.Bus.GAME)
public class AardEffect extends MobEffect {
    public AardEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // The tick interval halves with each amplifier level: 25, 12, 6, 3 and 1 ticks for
        // amplifiers 0 to 4. For amplifiers 5 to 31 the shift gives 0, which would make the modulo
        // divide by zero, so that branch applies every tick instead.
        int flag = 25 >> amplifier;
        if (flag > 0) {
            return duration % flag == 0;
        } else {
            return true;
        }
    }

    @SubscribeEvent
    public static void effectAdded(MobEffectEvent.Added event){
        if(event.getEffectInstance() == null) return;
        if(event.getEffectInstance().getEffect().equals(EffectRegistry.AARD.getDelegate())){
            // The flag lives in persistent data, so other server code can check it without looking
            // at the effect list.
            event.getEntity().getPersistentData().putBoolean("witcher_onAard", true);

            PacketDistributor.sendToAllPlayers(new AardEffectPacket(event.getEntity().getId(),true));
        }
    }

    @SubscribeEvent
    public static void effectRemoved(MobEffectEvent.Remove event){
        // Remove events are matched through getEffect() rather than the effect instance, so this
        // handler needs no null guard.
        if(event.getEffect().equals(EffectRegistry.AARD.getDelegate())){
            event.getEntity().getPersistentData().putBoolean("witcher_onAard", false);

            PacketDistributor.sendToAllPlayers(new AardEffectPacket(event.getEntity().getId(),false));
        }
    }

    @SubscribeEvent
    public static void effectExpired(MobEffectEvent.Expired event){
        if(event.getEffectInstance() == null) return;
        if(event.getEffectInstance().getEffect().equals(EffectRegistry.AARD.getDelegate())){
            event.getEntity().getPersistentData().putBoolean("witcher_onAard", false);

            PacketDistributor.sendToAllPlayers(new AardEffectPacket(event.getEntity().getId(),false));
        }
    }
}
