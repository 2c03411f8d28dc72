/*
 * Adds a flat dodge-chance bonus to players who hold this skill and keeps it in line with the
 * skill's level. Three ability events drive it, and each is acted on only when it names this exact
 * instance. AddSkill attaches a transient modifier under the ability's id unless one is already
 * there, and RemoveSkill takes it off. UpdateSkill swaps the old modifier for one built from the
 * level. Every handler reads the level from the player's ability attachment at the moment the
 * event arrives.
 */
package com.pelvitix.witcherworld.common.skills.human.defense;

import com.pelvitix.bjornlib.capability.IPlayerAbilities;
import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.AttributeRegistry;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;

public class HumanFelineReflexes extends WitcherAbilityType {
    public static int maxLevel = 5;
    public static final HumanFelineReflexes INSTANCE = new HumanFelineReflexes();

    private final UUID dodge = UUID.fromString("ef1bb8f6-4284-4a1c-acf5-5f5b0c638f23");

    public HumanFelineReflexes() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "human_feline_reflexes"), HumanIronSkin.INSTANCE, maxLevel, 18, MutagenType.GREEN);
        NeoForge.EVENT_BUS.register(this);
    }

    /**
     * Level 4 gives 23 and level 5 gives 30; level 1 and anything outside 2..5 give 5. The number
     * is added as-is, so its unit is whatever DODGE_CHANCE uses.
     */
    public static int getPercentPerLevel(int level) {
        return switch (level) {
            case 2 -> 10;
            case 3 -> 15;
            case 4 -> 23;
            case 5 -> 30;
            default -> 5;
        };
    }


    @SubscribeEvent
    public void addSkillEvent(AbilityEvents.AddSkill event) {
        // This is an identity check, so events for other abilities, or for any other instance of
        // this class, are ignored.
        if (event.abilityType == this) {
            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerAbilities != null) {
                AttributeModifier attributeModifier = new AttributeModifier(this.id, getPercentPerLevel((playerAbilities.getAbility(this).get()).level), AttributeModifier.Operation.ADD_VALUE);
                // The check stops a repeated AddSkill from adding a second modifier under the same
                // id. A transient modifier is not written to saved data.
                if (!event.player.getAttribute(AttributeRegistry.DODGE_CHANCE).hasModifier(this.id)) {
                    event.player.getAttribute(AttributeRegistry.DODGE_CHANCE).addTransientModifier(attributeModifier);
                }
            }
        }
    }

    @SubscribeEvent
    public void removeSkillEvent(AbilityEvents.RemoveSkill event) {
        if (event.abilityType == this) {
            IPlayerAbilities playerAbilities = (IPlayerAbilities) event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerAbilities != null) {
                // The level is read through get(), so this handler relies on the ability entry
                // still being present; removal only cares about the modifier's id.
                AttributeModifier attributeModifier = new AttributeModifier(this.id, getPercentPerLevel((playerAbilities.getAbility(this).get()).level), AttributeModifier.Operation.ADD_VALUE);
                if (event.player.getAttribute(AttributeRegistry.DODGE_CHANCE).hasModifier(this.id)) {
                    event.player.getAttribute(AttributeRegistry.DODGE_CHANCE).removeModifier(attributeModifier);
                }
            }
        }
    }

    @SubscribeEvent
    public void updateSkillEvent(AbilityEvents.UpdateSkill event) {
        if (event.abilityType == this) {
            IPlayerAbilities playerAbilities = (IPlayerAbilities) event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerAbilities != null) {
                AttributeModifier attributeModifier = new AttributeModifier(this.id, getPercentPerLevel((playerAbilities.getAbility(this).get()).level), AttributeModifier.Operation.ADD_VALUE);
                // This only replaces a modifier that is already applied; if none is there, the
                // update adds nothing. The removal has to come first because the same id cannot be
                // added twice.
                if (event.player.getAttribute(AttributeRegistry.DODGE_CHANCE).hasModifier(this.id)) {
                    event.player.getAttribute(AttributeRegistry.DODGE_CHANCE).removeModifier(this.id);
                    event.player.getAttribute(AttributeRegistry.DODGE_CHANCE).addTransientModifier(attributeModifier);
                }
            }
        }
    }

}
