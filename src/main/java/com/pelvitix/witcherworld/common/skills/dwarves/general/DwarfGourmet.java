/*
 * Gives a player who owns this skill the gourmet effect each time they finish eating a food item,
 * and strips that effect when the skill is removed. The singleton registers itself on the NeoForge
 * bus so both handlers receive events.
 */
package com.pelvitix.witcherworld.common.skills.dwarves.general;

import com.pelvitix.bjornlib.capability.IPlayerAbilities;
import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;

public class DwarfGourmet extends WitcherAbilityType {

    public static int maxLevel = 1;
    public static final DwarfGourmet INSTANCE = new DwarfGourmet();

    public DwarfGourmet() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "dwarf_gourmet"), null, maxLevel, 0);
        NeoForge.EVENT_BUS.register(this);

    }

    @net.neoforged.bus.api.SubscribeEvent
    public void onEat(LivingEntityUseItemEvent.Finish event){
        // Only items carrying the food data component count as eating.
        if (!event.getItem().has(DataComponents.FOOD)) return;
        if(event.getEntity() instanceof Player){
            IPlayerAbilities abs = event.getEntity().getData(AttachmentsRegistry.PLAYER_CLASS);
            // 24000 ticks is 20 minutes at 20 ticks per second. Amplifier 0 is the first level,
            // and the three flags give a non-ambient effect with no particles but a visible icon.
            if(!abs.getAbility(this).isEmpty()) event.getEntity().addEffect(new MobEffectInstance(EffectRegistry.GOURMET, 24000,0,false,false, true));

        }
    }

    @net.neoforged.bus.api.SubscribeEvent
    public void removeSkill(AbilityEvents.RemoveSkill events){
        if(events.abilityType == this){
            if(events.player.hasEffect(EffectRegistry.GOURMET)) events.player.removeEffect(EffectRegistry.GOURMET);
        }
    }


}
