/*
 * Grants a flat monster-resistance bonus that grows with this skill's level. Three ability-event
 * handlers manage it and act only on events that name this instance. Adding the skill attaches a
 * transient MONSTER_RESISTANCE modifier keyed by the ability's id, removing the skill takes it
 * off, and an update rebuilds it at the current level. Because the modifier is transient, it is
 * not saved with the player and lives only as long as these events keep it in place.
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

public class HumanPerfectMitigation extends WitcherAbilityType {
    public static int maxLevel = 5;
    public static final HumanPerfectMitigation INSTANCE = new HumanPerfectMitigation();
    private final UUID MONSTER_RESISTANCE = UUID.fromString("b3190d68-d4e2-424b-adb7-cc528f52b935");

    public HumanPerfectMitigation() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "human_perfect_mitigation"), new HumanFelineReflexes(), maxLevel, 28, MutagenType.GREEN);
        NeoForge.EVENT_BUS.register(this);
    }

    /**
     * Level 2 adds 10, level 4 adds 23 and level 5 adds 30; level 1, 0 or anything above 5 falls
     * through to 5.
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
        // Matching is by reference, so an event about another ability object leaves the attribute
        // untouched.
        if (event.abilityType == this) {
            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerAbilities != null) {
                AttributeModifier attributeModifier = new AttributeModifier(this.id, getPercentPerLevel((playerAbilities.getAbility(this).get()).level), AttributeModifier.Operation.ADD_VALUE);
                // This guard keeps a second AddSkill for the same player from adding the id twice.
                if (!event.player.getAttribute(AttributeRegistry.MONSTER_RESISTANCE).hasModifier(this.id)) {
                    event.player.getAttribute(AttributeRegistry.MONSTER_RESISTANCE).addTransientModifier(attributeModifier);
                }
            }
        }
    }

    @SubscribeEvent
    public void removeSkillEvent(AbilityEvents.RemoveSkill event) {
        if (event.abilityType == this) {
            IPlayerAbilities playerAbilities = (IPlayerAbilities) event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerAbilities != null) {
                AttributeModifier attributeModifier = new AttributeModifier(this.id, getPercentPerLevel((playerAbilities.getAbility(this).get()).level), AttributeModifier.Operation.ADD_VALUE);
                // The removal only runs when the modifier is present, but the level is still read
                // first with get(), so the ability entry must be readable here.
                if (event.player.getAttribute(AttributeRegistry.MONSTER_RESISTANCE).hasModifier(this.id)) {
                    event.player.getAttribute(AttributeRegistry.MONSTER_RESISTANCE).removeModifier(attributeModifier);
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
                // An update does nothing if the bonus was never applied. Otherwise the old
                // modifier is removed by id before the new level's one is added, because an id can
                // only be held once.
                if (event.player.getAttribute(AttributeRegistry.MONSTER_RESISTANCE).hasModifier(this.id)) {
                    event.player.getAttribute(AttributeRegistry.MONSTER_RESISTANCE).removeModifier(this.id);
                    event.player.getAttribute(AttributeRegistry.MONSTER_RESISTANCE).addTransientModifier(attributeModifier);
                }
            }
        }
    }

}
