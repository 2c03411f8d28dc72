/*
 * Raises an Old Blood player's maximum chaos by a per-level amount and keeps it in step as the
 * ability is added, removed or levelled. Each of the three event handlers ignores other ability
 * types and players whose active class is not Old Blood. Each then recomputes max chaos from the
 * class's base maximum, not from its current maximum. The handlers read the ability's level from
 * the player's learned abilities at the moment the event fires.
 */
package com.pelvitix.witcherworld.common.skills.human.elder.general;

import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.OldBloodClass;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;

public class ElderChaosControl extends WitcherAbilityType {

    public static final int maxLevel = 5;
    public static final ElderChaosControl INSTANCE = new ElderChaosControl();

    public ElderChaosControl() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "elder_chaos_control"), null, maxLevel,0,0, MutagenType.BLUE);
        NeoForge.EVENT_BUS.register(this);
    }

    /**
     * Levels 1 to 5 give 10, 15, 25, 30 and 50; any other level, including 0, falls back to 10.
     */
    public static int getChaosPerLevel(int currentLevel) {

        return switch (currentLevel) {
            case 1 -> 10;
            case 2 -> 15;
            case 3 -> 25;
            case 4 -> 30;
            case 5 -> 50;
            default -> 10;
        };
    }

    @SubscribeEvent
    public void addSkillEvent(AbilityEvents.AddSkill event) {
        if (event.abilityType != this) return;
        PlayerClassAttachment playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
        if (playerAbilities == null) return;
        if (!(playerAbilities.getActiveClass() instanceof OldBloodClass witch)) return;
        // At level 3 the maximum becomes base + 25.
        witch.setMaxChaos(witch.getBaseMaxChaos()+getChaosPerLevel(playerAbilities.getAbility(event.abilityType).get().level));

    }

    @SubscribeEvent
    public void removeSkillEvent(AbilityEvents.RemoveSkill event) {
        if (event.abilityType != this) return;
        PlayerClassAttachment playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
        if (playerAbilities == null) return;
        if (!(playerAbilities.getActiveClass() instanceof OldBloodClass witch)) return;
        // Subtracts the current level's bonus from the base; for example, base - 10 at level 1.
        witch.setMaxChaos(witch.getBaseMaxChaos()- getChaosPerLevel(playerAbilities.getAbility(event.abilityType).get().level));
    }

    @SubscribeEvent
    public void updateSkillEvent(AbilityEvents.UpdateSkill event) {
        if (event.abilityType != this) return;
        PlayerClassAttachment playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
        if (playerAbilities == null) return;
        if (!(playerAbilities.getActiveClass() instanceof OldBloodClass witch)) return;
        // Takes off the previous level's bonus and adds the current level's bonus, so moving to
        // level 3 gives base - 15 + 25 = base + 10.
        witch.setMaxChaos(witch.getBaseMaxChaos() - getChaosPerLevel(playerAbilities.getAbility(event.abilityType).get().level - 1) + getChaosPerLevel(playerAbilities.getAbility(event.abilityType).get().level));
    }
}
