/*
 * Adds a flat 40 to the player's maximum health while they hold this skill. The AddSkill,
 * RemoveSkill and UpdateSkill listeners each manage one transient attribute modifier keyed by id.
 * The add listener applies the modifier only if it is absent, the remove listener removes it only
 * if present, and the update listener swaps it only if it is already applied.
 */
package com.pelvitix.witcherworld.common.skills.human.general;

import com.pelvitix.bjornlib.capability.IPlayerAbilities;
import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;

public class HumanSurvivalInstinct extends WitcherAbilityType {

    public static int maxLevel = 1;
    public static final HumanSurvivalInstinct INSTANCE = new HumanSurvivalInstinct();
    private final UUID heal = UUID.fromString("5521deb7-8b30-4b3d-a0ee-189c85a664cf");

    public HumanSurvivalInstinct() {
        // Uses the shared HumanSteadyShot instance as the prerequisite.
        super(ResourceLocation.fromNamespaceAndPath("witcherworld","human_survival_instinct"), HumanSteadyShot.INSTANCE, maxLevel, 0);
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void addSkillEvent(AbilityEvents.AddSkill event){

        // Reacts only to events for this exact ability instance.
        if (event.abilityType == this) {

            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerAbilities != null) {
                // Adds 40 to MAX_HEALTH as a flat value. A transient modifier is not saved with
                // the entity.
                AttributeModifier attributeModifier = new AttributeModifier(id, 40, AttributeModifier.Operation.ADD_VALUE);
                // Adding a modifier whose id is already applied throws, so this check also keeps
                // the modifier from being added twice.
                if (!event.player.getAttribute(Attributes.MAX_HEALTH).hasModifier(id)) {
                    event.player.getAttribute(Attributes.MAX_HEALTH).addTransientModifier(attributeModifier);
                }
            }
        }

    }

    @SubscribeEvent
    public void removeSkillEvent(AbilityEvents.RemoveSkill event){

        if (event.abilityType == this) {

            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerAbilities != null) {
                AttributeModifier attributeModifier = new AttributeModifier(id, 40, AttributeModifier.Operation.ADD_VALUE);
                if (event.player.getAttribute(Attributes.MAX_HEALTH).hasModifier(id)) {
                    // The modifier is removed through its id, since the object passed here is a
                    // new instance.
                    event.player.getAttribute(Attributes.MAX_HEALTH).removeModifier(attributeModifier);
                }
            }
        }

    }

    @SubscribeEvent
    public void updateSkillEvent(AbilityEvents.UpdateSkill event){

        if (event.abilityType == this) {

            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerAbilities != null) {
                AttributeModifier attributeModifier = new AttributeModifier(id, 40, AttributeModifier.Operation.ADD_VALUE);
                // Removes and re-adds the modifier only if it is already applied. A player without
                // it gains nothing from an update event.
                if (event.player.getAttribute(Attributes.MAX_HEALTH).hasModifier(id)) {
                    event.player.getAttribute(Attributes.MAX_HEALTH).removeModifier(id);
                    event.player.getAttribute(Attributes.MAX_HEALTH).addTransientModifier(attributeModifier);
                }
            }
        }

    }

}
