/*
 * Sets a witcher's toxicity tolerance from the level of this ability. The shared instance
 * registers on the NeoForge event bus and handles add, update and remove skill events whose
 * ability type is itself. Add and update write the level's value into the player's active
 * WitcherClass, and remove restores that class's base tolerance. Players whose active class is not
 * a WitcherClass are left untouched.
 */
package com.pelvitix.witcherworld.common.skills.witcher.alchemy.potions;

import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.WitcherClass;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;

public class HeightenedTolerance extends WitcherAbilityType {
    public static final int maxLevel = 3;
    public static final HeightenedTolerance INSTANCE = new HeightenedTolerance();

    public HeightenedTolerance() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "heightened_tolerance"),null, maxLevel, 0,MutagenType.GREEN);
        NeoForge.EVENT_BUS.register(this);
    }

    public static int getValuePerLevel(int level) {
        // Levels 1 to 3 give 60, 70 and 80; any other level gives 60, which is level 1's value
        // rather than the top one.
        return switch (level) {
            case 1 -> 60;
            case 2 -> 70;
            case 3 -> 80;
            default -> 60;
        };
    }

    @SubscribeEvent
    public void addSkillEvent(AbilityEvents.AddSkill event) {
        if(event.abilityType == this) {
            PlayerClassAttachment playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if(playerAbilities != null && playerAbilities.getActiveClass() instanceof WitcherClass witcherClass) {
                // getAbility(...).get() expects the ability to be stored already when the event
                // fires. The update handler runs the same body, so a level change replaces the
                // tolerance.
                witcherClass.setToxicityTolerance(getValuePerLevel(playerAbilities.getAbility(event.abilityType).get().level));
            }
        }
    }

    @SubscribeEvent
    public void removeSkillEvent(AbilityEvents.RemoveSkill event) {
        if(event.abilityType == this) {
            PlayerClassAttachment playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if(playerAbilities != null && playerAbilities.getActiveClass() instanceof WitcherClass witcherClass) {
                // Restores the class's own base value rather than a constant, so removal undoes
                // the ability whatever that base is.
                witcherClass.setToxicityTolerance(witcherClass.getBaseMaxToxicityTolerance());
            }
        }
    }

    @SubscribeEvent
    public void updateSkillEvent(AbilityEvents.UpdateSkill event) {
        if(event.abilityType == this) {
            PlayerClassAttachment playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if(playerAbilities != null && playerAbilities.getActiveClass() instanceof WitcherClass witcherClass) {
                witcherClass.setToxicityTolerance(getValuePerLevel(playerAbilities.getAbility(event.abilityType).get().level));
            }
        }
    }
}
