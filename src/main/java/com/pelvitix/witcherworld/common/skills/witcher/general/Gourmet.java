/*
 * Gives players with this skill a GOURMET effect each time they finish eating a food item, and
 * takes the effect away when the skill is removed. The single instance registers itself on the
 * NeoForge bus when it is built.
 */
package com.pelvitix.witcherworld.common.skills.witcher.general;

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

public class Gourmet extends WitcherAbilityType {

    public static int maxLevel = 1;
    public static final Gourmet INSTANCE = new Gourmet();

    public Gourmet() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "gourmet"), null, maxLevel, 0);
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onEat(LivingEntityUseItemEvent.Finish event) {
        // Any item with the food component counts. Eating again while the effect runs gives it a
        // fresh full duration.
        if (event.getItem().has(DataComponents.FOOD) && event.getEntity() instanceof Player) {
            IPlayerAbilities abs = event.getEntity().getData(AttachmentsRegistry.PLAYER_CLASS);
            if (!abs.getAbility(this).isEmpty()) {
                // 24000 ticks is one in-game day; the effect has amplifier 0, is not ambient,
                // shows no particles and shows its icon.
                event.getEntity().addEffect(new MobEffectInstance(EffectRegistry.GOURMET, 24000, 0, false, false, true));
            }
        }
    }

    @SubscribeEvent
    public void removeSkill(AbilityEvents.RemoveSkill events) {
        // Acts only when the removed skill is this one and the player currently has the effect.
        if (events.abilityType == this && events.player.hasEffect(EffectRegistry.GOURMET)) {
            events.player.removeEffect(EffectRegistry.GOURMET);
        }
    }
}
