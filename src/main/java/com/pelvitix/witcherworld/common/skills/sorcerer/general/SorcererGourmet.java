/*
 * Gives a player who holds this ability a long-lasting gourmet effect each time they finish eating
 * food, and takes that effect away when the ability is removed. Both handlers listen on the
 * NeoForge event bus, which the constructor subscribes the single shared instance to. Each handler
 * compares against this instance to know the event concerns this ability.
 */
package com.pelvitix.witcherworld.common.skills.sorcerer.general;

import com.pelvitix.bjornlib.capability.IPlayerAbilities;
import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;

public class SorcererGourmet extends WitcherAbilityType
{
    public static int maxLevel = 1;
    /**
     * Declared after maxLevel, so that field already holds 1 when the constructor reads it.
     * Building another instance would subscribe its handlers to the bus a second time.
     */
    public static final SorcererGourmet INSTANCE = new SorcererGourmet();
    public SorcererGourmet()
    {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "sorcerer_gourmet"),null,maxLevel,0);
        NeoForge.EVENT_BUS.register(this);
    }


    @SubscribeEvent
    public void onEat(LivingEntityUseItemEvent.Finish event)
    {
        if(event.getItem().has(DataComponents.FOOD))
            if(event.getEntity() instanceof Player)
            {
                IPlayerAbilities abs = event.getEntity().getData(AttachmentsRegistry.PLAYER_CLASS);

                // The ability lookup is empty when the player has not learned this skill, so only
                // holders get the effect.
                if(!abs.getAbility(this).isEmpty())
                {
                    // 24000 ticks is 20 in-game minutes at 20 ticks per second, with amplifier 0,
                    // no particles and the effect icon shown.
                    event.getEntity().addEffect(new MobEffectInstance(EffectRegistry.GOURMET,24000,0,false,false,true));
                }
            }
    }

    @SubscribeEvent
    public void removeSkill(AbilityEvents.RemoveSkill events)
    {
        if(events.abilityType == this)
        {
            if(events.player.hasEffect(EffectRegistry.GOURMET))
            {
                events.player.removeEffect(EffectRegistry.GOURMET);
            }
        }
    }
}
