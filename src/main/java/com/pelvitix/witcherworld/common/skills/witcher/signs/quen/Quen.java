/*
 * Implements the Quen shield. Casting grants a QUEN effect whose length grows with SIGN_INTENSITY
 * and with QUEN_SIGN_INTENSITY, which QuenIntensity feeds, and empties stamina. The nested Events
 * class intercepts damage to players: MINOR_QUEN absorbs one hit alone, while QUEN cancels the
 * hit, may trigger ExplodingShield knockback and QuenDischarge retaliation, and may then be used
 * up.
 */
package com.pelvitix.witcherworld.common.skills.witcher.signs.quen;

import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.WitcherClass;
import com.pelvitix.witcherworld.common.item.armor.BearArmor;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.ClientEvents;
import com.pelvitix.witcherworld.core.WitcherUtil;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.AttributeRegistry;
import com.pelvitix.witcherworld.core.registry.CustomMobTypesRegistry;
import com.pelvitix.witcherworld.core.registry.DamageTypeRegistry;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;
import com.pelvitix.witcherworld.core.registry.MobTypesRegistry;
import com.pelvitix.witcherworld.core.registry.SoundRegistry;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class Quen extends WitcherAbilityType {
    public static int maxLevel = 1;
    
    public static final Quen INSTANCE = new Quen();
    
    public Quen() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld","quen"), null, maxLevel,0, MutagenType.BLUE);
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void addSkillEvent(AbilityEvents.CastAbility event) {
        if (event.abilityType == this){
            PlayerClassAttachment classAttachment = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
                if (classAttachment.getActiveClass() instanceof WitcherClass witcherClass) {
                    if (canWitcherCastSign(classAttachment, witcherClass, event.player)) {
                        // Only the client updates the HUD cast icon and its 50-count timer; the
                        // effect below is applied on whichever side fires the event.
                        if (event.player.level().isClientSide) {
                            ClientEvents.castSignIcon = this.id;
                            ClientEvents.castSignTimer = 50;
                        }
                                int time = 200;
                                // Both intensities act as percentages of the 200-tick base. For
                                // example, SIGN_INTENSITY 10 and QUEN_SIGN_INTENSITY 15 give 20 +
                                // 30 = 50, so the shield lasts 250 ticks.
                                int boostedTime = (int) ((event.player.getAttribute(AttributeRegistry.SIGN_INTENSITY).getValue() * time) / 100);
                                boostedTime = (int) (boostedTime + (float) ((event.player.getAttribute(AttributeRegistry.QUEN_SIGN_INTENSITY).getValue() * time) / 100));
                                int newtime = time + boostedTime;
                        // Amplifier 1, not ambient and without particles, with the HUD icon shown.
                        event.player.addEffect(new MobEffectInstance(EffectRegistry.QUEN, newtime, 1, false, false, true));
                        event.player.level().playSound(null, event.player.blockPosition(), SoundRegistry.QUEN.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                        witcherClass.setStamina(0.0F);
                    }
                }
        }
    }

    @EventBusSubscriber(modid = "witcherworld",bus = EventBusSubscriber.Bus.GAME)
    public static class Events {
        /**
         * HIGH priority runs this before normal-priority listeners, so they already see zero
         * damage when a shield absorbs the hit.
         */
        @SubscribeEvent(priority = EventPriority.HIGH)
        public static void onQuenReceiveDamage(LivingDamageEvent.Pre event) {
            if(event.getEntity() instanceof Player player){
                // MINOR_QUEN is checked first and returns early, so on that hit a QUEN effect is
                // neither consumed nor triggers its extras. The absorbed hit costs the MINOR_QUEN
                // effect and adds EXHAUSTION_QUEN for 120 ticks.
                if (event.getEntity().hasEffect(EffectRegistry.MINOR_QUEN)) {
                event.setNewDamage(0);
                event.getEntity().removeEffect(EffectRegistry.MINOR_QUEN);
                event.getEntity().addEffect(new MobEffectInstance(EffectRegistry.EXHAUSTION_QUEN, 120));
                return;
            }
                PlayerClassAttachment abs = player.getData(AttachmentsRegistry.PLAYER_CLASS);
                if (abs != null && event.getEntity().hasEffect(EffectRegistry.QUEN)) {
                    if (!abs.getAbility(ExplodingShield.INSTANCE).isEmpty()) {
                        // The search box is the block under the player grown by 2 in every
                        // direction, which makes it 5 blocks wide on each axis.
                        List<LivingEntity> ents = event.getEntity().level().getEntitiesOfClass(LivingEntity.class, (new AABB(event.getEntity().getOnPos())).inflate(2.0D));

                        for(LivingEntity en : ents) {
                            if (event.getEntity() instanceof Player && WitcherUtil.areNotPremade(event.getEntity(), en)) {
                                // Knockback strength is half of boostPercentDamage taken with the
                                // ExplodingShield percent. The direction comes from each pushed
                                // entity's own yaw, converted to radians, and not from the
                                // player's position.
                                en.knockback(WitcherUtil.boostPercentDamage(ExplodingShield.getPercentPerLevel(abs.getAbility(ExplodingShield.INSTANCE).get().level), 2.0F, 2.0F) * 0.5, -Mth.sin(en.getYRot() * 0.017453292F), Mth.cos(en.getYRot() * 0.017453292F));
                            }
                        }
                    }

                    if (!abs.getAbility(QuenDischarge.INSTANCE).isEmpty()) {
                        // Discharge needs a living direct attacker, so projectiles and damage with
                        // no direct entity get no retaliation.
                        if (event.getSource().getDirectEntity() instanceof LivingEntity) {
                            float boostedDmg = 0.0F;
                            // Attackers that match the quen custom tag or mob type add a flat 3,
                            // and the else-if keeps the bonus from being counted twice.
                            if (CustomMobTypesRegistry.isCustomTagMob((LivingEntity) event.getSource().getDirectEntity(), "quen")){
                                boostedDmg += 3;
                            }else if(MobTypesRegistry.isMobType(event.getSource().getDirectEntity(), "quen")){
                                boostedDmg += 3;
                            }
                            if (BearArmor.AllSetEquipped(event.getEntity())){
                                    float i = (float) BjornLibUtil.percentValue(QuenDischarge.getPercentPerLevel(abs.getAbility(QuenDischarge.INSTANCE).get().level), event.getOriginalDamage());
                                    i += boostedDmg;
                                    // With the full Bear set, the attacker takes twice the
                                    // original damage plus i, the QuenDischarge percent share plus
                                    // the flat bonus. For original damage 10 that is 20 + i.
                                    event.getSource().getDirectEntity().hurt(DamageTypeRegistry.causePlayerSpellDamage(event.getEntity().registryAccess(), event.getEntity()), 200 * event.getOriginalDamage() / 100 + i);
                            }else{
                                // Without the set, the returned damage comes from
                                // boostPercentDamage, using the QuenDischarge percent, the
                                // original damage and the flat bonus.
                                event.getSource().getDirectEntity().hurt(DamageTypeRegistry.causePlayerSpellDamage(event.getEntity().registryAccess(), event.getEntity()), (float) WitcherUtil.boostPercentDamage(QuenDischarge.getPercentPerLevel(abs.getAbility(QuenDischarge.INSTANCE).get().level), event.getOriginalDamage(), boostedDmg));
                            }

                        }
                    }

                    // The player takes no damage from this hit, whatever the extras did.
                    event.setNewDamage(0);
                    // When probably(70.0) is false, QUEN stays and can absorb further hits until
                    // it expires or a later roll removes it.
                    if (BjornLibUtil.probably(70.0)){
                        event.getEntity().removeEffect(EffectRegistry.QUEN);
                    }
                }
            }
        }

    }
}
