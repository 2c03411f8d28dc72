/*
 * Grants a Gourmet effect whenever a player who has learned this passive skill finishes eating
 * food, and strips the effect when the skill is removed. The skill has no prerequisite and
 * registers its own listeners on the NeoForge event bus.
 */
package com.pelvitix.witcherworld.common.skills.human.general;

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

public class HumanGourmet extends WitcherAbilityType {

    /**
     * This value is not final, but it is read only once, when INSTANCE is constructed.
     */
    public static int maxLevel = 1;
    public static final HumanGourmet INSTANCE = new HumanGourmet();

    public HumanGourmet() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "human_gourmet"), null, maxLevel, 0);
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onEat(LivingEntityUseItemEvent.Finish event) {

        // Any non-food item, or any non-player entity that finishes using an item, is ignored.
        if (!event.getItem().has(DataComponents.FOOD) || !(event.getEntity() instanceof Player)) {
            return;
        }

        IPlayerAbilities abs = event.getEntity().getData(AttachmentsRegistry.PLAYER_CLASS);

        // Only players who hold the skill get the effect.
        if (!abs.getAbility(this).isEmpty()) {
            // The effect lasts 24000 ticks, which is 20 minutes at 20 ticks per second, with
            // amplifier 0. It is not ambient, its particles are hidden and its icon is shown. Each
            // meal applies it again.
            event.getEntity().addEffect(new MobEffectInstance(EffectRegistry.GOURMET, 24000, 0, false, false, true));
        }

    }

    @SubscribeEvent
    public void removeSkill(AbilityEvents.RemoveSkill events){

        if (events.abilityType == this) {

            // Removing the skill also removes any remaining Gourmet effect, so the buff does not
            // outlive the skill.
            if (events.player.hasEffect(EffectRegistry.GOURMET)) {
                events.player.removeEffect(EffectRegistry.GOURMET);
            }
        }

    }

}
