/*
 * Adds a flat 60 to a player's maximum health while they hold this ability and takes it away when
 * the ability is removed, with the modifier keyed by id. Three bus handlers, for add, remove and
 * update, each first check that the event is about this instance and that the player has the class
 * attachment. Adding is skipped when a modifier with that id is already present, so repeated add
 * events do not stack. Update swaps the modifier only when one already exists.
 */
package com.pelvitix.witcherworld.common.skills.sorcerer.general;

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

public class SorcererSurvivalInstinct extends WitcherAbilityType{

    public static int maxLevel = 1;

    public static final SorcererSurvivalInstinct INSTANCE = new SorcererSurvivalInstinct();

    private final UUID heal = UUID.fromString("95efff2c-9811-4090-82a4-a2b43502dddf");

    public SorcererSurvivalInstinct() {
        // Reading SorcererGourmet.INSTANCE here forces that class to initialise first, so its
        // instance already exists when this one is built.
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "sorcerer_survival_instinct"), SorcererGourmet.INSTANCE, maxLevel,0);
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void addSkillEvent(AbilityEvents.AddSkill event)
    {
        if(event.abilityType == this)
        {
            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if(playerAbilities != null)
            {
                // ADD_VALUE adds 60 to the base maximum health, so 20 becomes 80. A transient
                // modifier is not saved with the attribute.
                AttributeModifier attributeModifier = new AttributeModifier(id,60, AttributeModifier.Operation.ADD_VALUE);
                if(!event.player.getAttribute(Attributes.MAX_HEALTH).hasModifier(id))
                {
                    event.player.getAttribute(Attributes.MAX_HEALTH).addTransientModifier(attributeModifier);
                }
            }
        }
    }

    @SubscribeEvent
    public void removeSkillEvent(AbilityEvents.RemoveSkill event)
    {
        if(event.abilityType == this)
        {
            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if(playerAbilities != null)
            {
                AttributeModifier attributeModifier = new AttributeModifier(id,60, AttributeModifier.Operation.ADD_VALUE);

                if(event.player.getAttribute(Attributes.MAX_HEALTH).hasModifier(id))
                {
                    event.player.getAttribute(Attributes.MAX_HEALTH).removeModifier(attributeModifier);
                }
            }
        }
    }

    @SubscribeEvent
    public void updateSkillEvent(AbilityEvents.UpdateSkill event)
    {
        if(event.abilityType == this)
        {
            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if(playerAbilities != null)
            {
                AttributeModifier attributeModifier = new AttributeModifier(id,60, AttributeModifier.Operation.ADD_VALUE);

                if(event.player.getAttribute(Attributes.MAX_HEALTH).hasModifier(id))
                {
                    // The old modifier must go first because the attribute refuses a second
                    // modifier with the same id.
                    event.player.getAttribute(Attributes.MAX_HEALTH).removeModifier(id);
                    event.player.getAttribute(Attributes.MAX_HEALTH).addTransientModifier(attributeModifier);
                }
            }
        }
    }
}
