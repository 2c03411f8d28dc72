/*
 * Passive sorcerer skill that raises maximum chaos by an amount looked up from its level. It
 * registers its shared INSTANCE on the NeoForge event bus. It listens for this ability being
 * added, removed or updated on a player. Each handler sets max chaos from the sorcerer's base
 * maximum rather than adjusting the current value, and only while the player's active class is a
 * sorcerer.
 */
package com.pelvitix.witcherworld.common.skills.sorcerer.chaos;

import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.SorcererClass;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;

public class SorcererChaosControl extends WitcherAbilityType {
    public static final int maxLevel = 10;
    public static final SorcererChaosControl INSTANCE = new SorcererChaosControl();

    public SorcererChaosControl() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "sorcerer_chaos_control"), null, maxLevel, 10, 0f, WitcherAbilityType.MutagenType.BLUE);
        NeoForge.EVENT_BUS.register(this);
    }

    /**
     * Bonus max chaos per level: level 5 gives 50, and level 10 jumps from 90 to 150. Level 0 or
     * anything above 10 falls to the default of 10, the same as level 1.
     */
    public static int getChaosPerLevel(int level) {
        return switch (level) {
            case 1 -> 10;
            case 2 -> 15;
            case 3 -> 25;
            case 4 -> 30;
            case 5 -> 50;
            case 6 -> 60;
            case 7 -> 70;
            case 8 -> 80;
            case 9 -> 90;
            case 10 -> 150;
            default -> 10;
        };
    }

    @SubscribeEvent
    public void addSkillEvent(AbilityEvents.AddSkill event) {
        if (event.abilityType == this) {
            PlayerClassAttachment playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            // The null check and the sorcerer pattern match both guard the write, so a player with
            // another active class keeps their max chaos unchanged.
            if(playerAbilities!=null) {
                if (playerAbilities.getActiveClass() instanceof SorcererClass sorcererClass) {
                    // With a base of 100 at level 3, max chaos becomes 100 + 25 = 125. Because it
                    // starts from the base each time, repeated add events set the same value
                    // instead of stacking.
                    sorcererClass.setMaxChaos(sorcererClass.getBaseMaxChaos() + getChaosPerLevel(playerAbilities.getAbility(event.abilityType).get().level));
                }
            }
        }
    }

    @SubscribeEvent
    public void removeSkillEvent(AbilityEvents.RemoveSkill event) {
        if (event.abilityType == this) {
            PlayerClassAttachment playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if(playerAbilities!=null) {
                // As in the add handler, max chaos is set from the base value and the current
                // level's table entry, and only when the active class is a sorcerer.
                if (playerAbilities.getActiveClass() instanceof SorcererClass sorcererClass) {
                    sorcererClass.setMaxChaos(sorcererClass.getBaseMaxChaos() - getChaosPerLevel(playerAbilities.getAbility(event.abilityType).get().level));
                }
            }
        }
    }

    @SubscribeEvent
    public void updateSkillEvent(AbilityEvents.UpdateSkill event) {
        if (event.abilityType == this) {
            PlayerClassAttachment playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if(playerAbilities!=null) {
                if (playerAbilities.getActiveClass() instanceof SorcererClass sorcererClass) {
                    sorcererClass.setMaxChaos(sorcererClass.getBaseMaxChaos() - getChaosPerLevel(playerAbilities.getAbility(event.abilityType).get().level - 1) + getChaosPerLevel(playerAbilities.getAbility(event.abilityType).get().level));
                }
            }
        }
    }
}
