/*
 * Adds 40 flat maximum health through a transient modifier keyed by the ability's id. It reacts to
 * the add, remove and update skill events from the NeoForge bus, and each handler acts only when
 * the event names this instance and the player's class attachment is present. Add applies the
 * modifier only if it is absent. Remove drops it only if present. Update swaps in a fresh copy
 * only if one is already applied, so it never creates the bonus on its own.
 */
package com.pelvitix.witcherworld.common.skills.witcher.general;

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

public class SurvivalInstinct extends WitcherAbilityType {

    public static int maxLevel = 1;

    public static final SurvivalInstinct INSTANCE = new SurvivalInstinct();

    private final UUID heal = UUID.fromString("503dc1b3-223a-4bd6-b6ed-7eac5e0b9998");

    public SurvivalInstinct() {
        // Unlike the sibling abilities, this passes the shared Gourmet.INSTANCE to the base
        // constructor rather than a new object.
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "survival_instinct"), Gourmet.INSTANCE, maxLevel, 0);
        NeoForge.EVENT_BUS.register(this);
    }


    @SubscribeEvent
    public void addSkillEvent(AbilityEvents.AddSkill event) {
        if (event.abilityType == this) {
            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerAbilities != null) {

                // ADD_VALUE adds the amount straight to the attribute, so a base maximum of 20
                // becomes 60.
                AttributeModifier attributeModifier = new AttributeModifier(this.id, 40.0, AttributeModifier.Operation.ADD_VALUE);
                // The id check keeps a repeated add event from applying a second modifier with the
                // same id.
                if (!event.player.getAttribute(Attributes.MAX_HEALTH).hasModifier(this.id)) {
                    // A transient modifier is not saved with the entity, so it is not restored
                    // from saved data.
                    event.player.getAttribute(Attributes.MAX_HEALTH).addTransientModifier(attributeModifier);
                }
            }
        }
    }

    @SubscribeEvent
    public void removeSkillEvent(AbilityEvents.RemoveSkill event) {
        if (event.abilityType == this) {
            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerAbilities != null) {

                AttributeModifier attributeModifier = new AttributeModifier(this.id, 40.0, AttributeModifier.Operation.ADD_VALUE);
                if (event.player.getAttribute(Attributes.MAX_HEALTH).hasModifier(this.id)) {
                    // Removal matches by the modifier's id, which is the ability id shared with
                    // the added one.
                    event.player.getAttribute(Attributes.MAX_HEALTH).removeModifier(attributeModifier);
                }
            }
        }
    }

    @SubscribeEvent
    public void updateSkillEvent(AbilityEvents.UpdateSkill event) {
        if (event.abilityType == this) {
            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerAbilities != null) {

                AttributeModifier attributeModifier = new AttributeModifier(this.id, 40.0, AttributeModifier.Operation.ADD_VALUE);
                // If no modifier is applied yet, the update event changes nothing.
                if (event.player.getAttribute(Attributes.MAX_HEALTH).hasModifier(this.id)) {
                    // The old modifier is removed by id before re-adding, because the same id
                    // cannot be applied twice.
                    event.player.getAttribute(Attributes.MAX_HEALTH).removeModifier(this.id);
                    event.player.getAttribute(Attributes.MAX_HEALTH).addTransientModifier(attributeModifier);
                }
            }
        }
    }

}
