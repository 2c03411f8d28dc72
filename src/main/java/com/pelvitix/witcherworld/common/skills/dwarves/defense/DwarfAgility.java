/*
 * Defines a five-level green-mutagen ability that raises the player's DODGE_CHANCE attribute by a
 * flat amount taken from a level table. The constructor registers the object on the NeoForge event
 * bus. Its AddSkill, UpdateSkill and RemoveSkill handlers then add, replace and remove one
 * transient modifier keyed by the inherited id. The amount does not depend on equipment, so there
 * is no equipment listener here.
 */
package com.pelvitix.witcherworld.common.skills.dwarves.defense;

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

public class DwarfAgility extends WitcherAbilityType {

    /**
     * Must precede INSTANCE so the constructor receives 5.
     */
    public static int maxLevel = 5;

    public static final DwarfAgility INSTANCE = new DwarfAgility();

    private final UUID dodge = UUID.fromString("2079fa98-0b22-40f5-bf8f-43c77f48a45d");

    public DwarfAgility(){

        // Reading DwarfResistance.INSTANCE initializes that class before this constructor
        // completes.
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "dwarf_agility"),
                DwarfResistance.INSTANCE,
                maxLevel,
                18,
                MutagenType.GREEN);

        // The handlers are instance methods, so they run only once this call is made, and only for
        // events whose abilityType is this object.
        NeoForge.EVENT_BUS.register(this);

    }

        /**
         * Levels 1 to 5 give 8, 12, 18, 27 and 38; any other level returns 5, which is lower than
         * level 1.
         */
        public static int getPercentPerLevel(int level){
            switch (level){
                case 1:
                    return 8;
                case 2:
                    return 12;
                case 3:
                    return 18;
                case 4:
                    return 27;
                case 5:
                    return 38;
            }
            return 5;
        }

    /**
     * At level 3 the player gains +18 DODGE_CHANCE through ADD_VALUE. The level comes from get(),
     * so the ability must already be recorded, and the hasModifier check stops a repeated AddSkill
     * from stacking.
     */
    @SubscribeEvent
    public void addSkillEvent(AbilityEvents.AddSkill event){
        if(event.abilityType == this){
            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if(playerAbilities != null){
                AttributeModifier attributeModifier = new AttributeModifier(id, (getPercentPerLevel(playerAbilities.getAbility(this).get().level)), AttributeModifier.Operation.ADD_VALUE);
                if(!event.player.getAttribute(AttributeRegistry.DODGE_CHANCE).hasModifier(id)){
                    event.player.getAttribute(AttributeRegistry.DODGE_CHANCE).addTransientModifier(attributeModifier);
                }
            }
        }
    }
    /**
     * Removal matches by the modifier's id, so the amount computed for it does not matter.
     */
    @SubscribeEvent
    public void removeSkillEvent(AbilityEvents.RemoveSkill event){
        if(event.abilityType == this){
            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if(playerAbilities != null){
                AttributeModifier attributeModifier = new AttributeModifier(id, (getPercentPerLevel(playerAbilities.getAbility(this).get().level)), AttributeModifier.Operation.ADD_VALUE);
                if(event.player.getAttribute(AttributeRegistry.DODGE_CHANCE).hasModifier(id)){
                    event.player.getAttribute(AttributeRegistry.DODGE_CHANCE).removeModifier(attributeModifier);
                }
            }
        }
    }

    /**
     * Swaps in the amount for the current level, so going from level 2 to 4 turns +12 into +27. It
     * acts only when a modifier with this id is present, and it removes before adding so two
     * modifiers never share the id.
     */
    @SubscribeEvent
    public void updateSkillEvent(AbilityEvents.UpdateSkill event){
        if(event.abilityType == this){
            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if(playerAbilities != null){
                AttributeModifier attributeModifier = new AttributeModifier(id, (getPercentPerLevel(playerAbilities.getAbility(this).get().level)), AttributeModifier.Operation.ADD_VALUE);
                if(event.player.getAttribute(AttributeRegistry.DODGE_CHANCE).hasModifier(id)){
                    event.player.getAttribute(AttributeRegistry.DODGE_CHANCE).removeModifier(id);
                    event.player.getAttribute(AttributeRegistry.DODGE_CHANCE).addTransientModifier(attributeModifier);
                }
            }
        }
    }

}
