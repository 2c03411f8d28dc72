/*
 * Casts the Yrden sign and boosts damage around it. When a cast event names this ability, the
 * caster's active class must be a witcher that passes canWitcherCastSign. A YrdenEntity is then
 * spawned at the player's position, with its duration lengthened by two sign-intensity attributes,
 * and the witcher's stamina is set to zero. A game-bus handler raises damage that players deal to
 * targets with the Yrden effect by the magic trap percentage. It raises damage to specter targets
 * with the specter effect by ten percent.
 */
package com.pelvitix.witcherworld.common.skills.witcher.signs.yrden;

import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.WitcherClass;
import com.pelvitix.witcherworld.common.entity.YrdenEntity;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.ClientEvents;
import com.pelvitix.witcherworld.core.WitcherUtil;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.AttributeRegistry;
import com.pelvitix.witcherworld.core.registry.CustomMobTypesRegistry;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;
import com.pelvitix.witcherworld.core.registry.MobTypesRegistry;
import com.pelvitix.witcherworld.core.registry.SoundRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class Yrden extends WitcherAbilityType {

    public static int maxLevel = 1;

    public Yrden() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "yrden"), null, maxLevel, 0, MutagenType.BLUE);
        // Registering in the constructor is what lets INSTANCE receive cast events.
        NeoForge.EVENT_BUS.register(this);
    }

    public static final Yrden INSTANCE = new Yrden();

    @SubscribeEvent
    public void addSkillEvent(AbilityEvents.CastAbility event) {
        if (event.abilityType == this) {

            PlayerClassAttachment classAttachment = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);

            if (classAttachment.getActiveClass() instanceof WitcherClass witcherClass) {

                if (canWitcherCastSign(classAttachment, witcherClass, event.player)) {

                    // On the client only the cast-sign icon and its 50 timer are set; the entity
                    // is still created and added on both sides.
                    if (event.player.level().isClientSide) {
                        ClientEvents.castSignIcon = this.id;
                        ClientEvents.castSignTimer = 50;
                    }


                    YrdenEntity yrden = new YrdenEntity(EntityRegistry.YRDEN.get(), event.player.level());
                    yrden.setOwner(event.player);
                    yrden.setDefault();

                    // Each attribute adds its value as a percent of the default duration. For
                    // example, a default of 200 with SIGN_INTENSITY 10 and YRDEN_SIGN_INTENSITY 15
                    // adds 20 and 30 for a total of 250, with each part truncated to int.
                    int boostedTime = (int) (event.player.getAttribute(AttributeRegistry.SIGN_INTENSITY).getValue() * yrden.getDuration() / 100);
                    boostedTime += (float) (event.player.getAttribute(AttributeRegistry.YRDEN_SIGN_INTENSITY).getValue() * yrden.getDuration() / 100);
                    int newtime = yrden.getDuration() + boostedTime;
                    yrden.setTime(newtime);

                    yrden.setPos(event.player.getX(), event.player.getY(), event.player.getZ());
                    event.player.level().playSound(null, event.player.blockPosition(), SoundRegistry.YRDEN.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                    event.player.level().addFreshEntity(yrden);


                    witcherClass.setStamina(0);
                }
            }
        }

    }

    @EventBusSubscriber(modid = "witcherworld", bus = EventBusSubscriber.Bus.GAME)
    public static class Events {

        @SubscribeEvent(priority = EventPriority.HIGH)
        public static void onYrdenEffect(LivingDamageEvent.Pre event) {
            // Only hits whose direct entity is the player count. The magic trap bonus also needs a
            // magic trap entry on the player and a target carrying the Yrden effect.
            if (event.getSource().getDirectEntity() instanceof Player player) {

                PlayerClassAttachment abs = player.getData(AttachmentsRegistry.PLAYER_CLASS);
                if (abs != null) {
                    if (!abs.getAbility(MagicTrap.INSTANCE).isEmpty() && event.getEntity().hasEffect(EffectRegistry.YRDEN)) {
                        // At magic trap level 2 the percent passed is 15, with the original damage
                        // given as both amounts.
                        event.setNewDamage((float) WitcherUtil.boostPercentDamage(MagicTrap.getPercentPerLevel(abs.getAbility(MagicTrap.INSTANCE).get().level), event.getOriginalDamage(), event.getOriginalDamage()));
                    }

                }
            }


            // This is also computed from the original damage, so on a specter carrying both
            // effects it replaces the magic trap value: 20 becomes 22.
            if (event.getEntity().hasEffect(EffectRegistry.YRDEN_SPECTERS)) {
                if (CustomMobTypesRegistry.isCustomTagMob(event.getEntity(), "specter") || MobTypesRegistry.isMobType(event.getEntity(), "specter")) {
                    event.setNewDamage((float) (event.getOriginalDamage() * 1.1));
                }
            }
        }
    }
}
