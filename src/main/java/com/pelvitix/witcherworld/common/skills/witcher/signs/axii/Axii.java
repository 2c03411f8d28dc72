/*
 * Implements the Axii sign. On a cast of itself by a witcher that canWitcherCastSign allows, it
 * looks for a living, non-player entity in the caster's line of sight. It applies an Axii effect
 * whose length grows with the caster's sign intensity attributes, and the Puppet ability switches
 * targets tagged "smart" to AXII_SMART. Stamina is emptied only when a target is affected, and the
 * nested Events class ends a plain AXII effect as soon as its holder takes damage.
 */
package com.pelvitix.witcherworld.common.skills.witcher.signs.axii;

import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.WitcherClass;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.ClientEvents;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.AttributeRegistry;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;
import com.pelvitix.witcherworld.core.registry.MobTypesRegistry;
import com.pelvitix.witcherworld.core.registry.SoundRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class Axii extends WitcherAbilityType {
    public static int maxLevel = 1;

    public static final Axii INSTANCE = new Axii();

    public Axii() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "axii"), null, maxLevel, 0, MutagenType.BLUE);
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void addSkillEvent(AbilityEvents.CastAbility event) {
        // Every registered ability receives the cast event, so casts of other abilities are
        // ignored.
        if(event.abilityType != this)return;
        PlayerClassAttachment playerClass = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
        if(playerClass.getActiveClass() instanceof WitcherClass witcherClass){
            if(canWitcherCastSign(playerClass,witcherClass,event.player)) {
                // The cast icon and its countdown of 50 are set on the client even when no target
                // is found afterwards.
                if (event.player.level().isClientSide) {
                    ClientEvents.castSignIcon = id;
                    ClientEvents.castSignTimer = 15 * 3 + 5;
                }

                // Targets the entity in the player's line of sight within 25 blocks.
                Entity target = BjornLibUtil.getTargetedEntity(event.player,25f,0.5f).map(e -> event.player.level().getEntity(e.getId())).orElse(null);
                // Excludes the caster and every player, so only non-player living entities are
                // affected.
                if(target != null && target instanceof LivingEntity && target != event.player && !(target instanceof Player)){
                    int time = 160;
                    // The base duration is 160; the cast applies to the product before integer
                    // division, so SIGN_INTENSITY 10 gives 1600 / 100 = 16 extra.
                    int boostedTime = (int) (event.player.getAttribute(AttributeRegistry.SIGN_INTENSITY).getValue() * time) / 100;
                    // Adds the Axii-specific share in float, then truncates; AXII_SIGN_INTENSITY
                    // 15 adds 24, making 40, and an "axii" mob type adds 25 more, for a total time
                    // of 160 + 65 = 225.
                    boostedTime = (int) (boostedTime + (float)(event.player.getAttribute(AttributeRegistry.AXII_SIGN_INTENSITY).getValue() * time) / 100);
                    if(MobTypesRegistry.isMobType(target,"axii")){
                        boostedTime += 25;
                    }else if(MobTypesRegistry.isMobType(target,"axii")){
                        boostedTime += 25;
                    }

                    time += boostedTime;
                    EntityType<?> entityType = target.getType();
                    ResourceLocation id = EntityType.getKey(entityType);
                    event.player.level().playSound(null, event.player.blockPosition(), SoundRegistry.AXII.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                    if(!playerClass.getAbility(Puppet.INSTANCE).isEmpty()){
                        if(MobTypesRegistry.isMobType(target,"smart")){
                            ((LivingEntity) target).addEffect(new MobEffectInstance(EffectRegistry.AXII_SMART,time,1,false,false,true));
                        }else{
                            ((LivingEntity) target).addEffect(new MobEffectInstance(EffectRegistry.AXII,time,1,false,false,true));
                        }
                    }else{
                        ((LivingEntity) target).addEffect(new MobEffectInstance(EffectRegistry.AXII,time,1,false,false,true));
                    }
                    // Stamina is spent only on this path, after the effect has been applied.
                    witcherClass.setStamina(0);
                }
            }
        }
    }

    @EventBusSubscriber(modid = "witcherworld",bus = EventBusSubscriber.Bus.GAME)
    public static class Events{
        /**
         * Fires after damage is dealt; only AXII is removed, so AXII_SMART keeps running.
         */
        @SubscribeEvent(priority = EventPriority.NORMAL)
        public static void onAxiiEffect(LivingDamageEvent.Post event){
            if(event.getEntity().hasEffect(EffectRegistry.AXII))event.getEntity().removeEffect(EffectRegistry.AXII);
        }
    }
}
