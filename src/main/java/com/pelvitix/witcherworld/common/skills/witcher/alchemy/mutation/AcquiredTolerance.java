/*
 * Raises a witcher's maximum toxicity while this ability is held. The single instance registers
 * itself on the NeoForge event bus and reacts to the library's add, update and remove skill
 * events, ignoring events for any other ability type. Add and update recompute the cap from the
 * current ability level, and remove puts it back to 100. The cap is written into the player's
 * active WitcherClass, so nothing changes for players whose active class is of another kind.
 */
package com.pelvitix.witcherworld.common.skills.witcher.alchemy.mutation;

import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.attachments.LevelingAttachment;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.WitcherClass;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;

public class AcquiredTolerance extends WitcherAbilityType {
    public static final int maxLevel = 3;
    public static final AcquiredTolerance INSTANCE = new AcquiredTolerance();
    public AcquiredTolerance() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "acquired_tolerance"), null, maxLevel, 0, MutagenType.GREEN);
        // Registering here means every constructed instance receives these events, which is why
        // each handler first checks that the event's ability type is this very object.
        NeoForge.EVENT_BUS.register(this);
    }

    public static double getValuePerLevel(int level) {
        // Level 1 maps to 30, level 2 to 60 and level 3 to 100; any other level, such as 0 or 4,
        // falls to the default of 100.
        return switch (level) {
            case 1 -> 30;
            case 2 -> 60;
            case 3 -> 100;
            default -> 100;
        };
    }

    @SubscribeEvent
    public void addSkillEvent(AbilityEvents.AddSkill event) {
        if(event.abilityType == this) {
            PlayerClassAttachment playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            LevelingAttachment levelingAttachment = event.player.getData(AttachmentsRegistry.PLAYER_LEVEL);
            if(playerAbilities != null && levelingAttachment != null && playerAbilities.getActiveClass() instanceof WitcherClass witcherClass) {
                // The level's value is passed with 100 to BjornLibUtil.percentValue and the result
                // is added to 100. getAbility(...).get() requires the ability to be stored on the
                // player already when the event fires.
                witcherClass.setMaxToxicity((float) (100 + BjornLibUtil.percentValue((float) getValuePerLevel(playerAbilities.getAbility(event.abilityType).get().level),100)));
            }
        }
    }

    @SubscribeEvent
    public void removeSkillEvent(AbilityEvents.RemoveSkill event) {
        if(event.abilityType == this) {
            PlayerClassAttachment playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if(playerAbilities != null && playerAbilities.getActiveClass() instanceof WitcherClass witcherClass) {
                witcherClass.setMaxToxicity(100);
            }
        }
    }

    @SubscribeEvent
    public void updateSkillEvent(AbilityEvents.UpdateSkill event) {
        if(event.abilityType == this) {
            PlayerClassAttachment playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            LevelingAttachment levelingAttachment = event.player.getData(AttachmentsRegistry.PLAYER_LEVEL);
            if(playerAbilities != null && levelingAttachment != null && playerAbilities.getActiveClass() instanceof WitcherClass witcherClass) {
                witcherClass.setMaxToxicity((float) (100 + BjornLibUtil.percentValue((float) getValuePerLevel(playerAbilities.getAbility(event.abilityType).get().level),100)));
            }
        }
    }
}
