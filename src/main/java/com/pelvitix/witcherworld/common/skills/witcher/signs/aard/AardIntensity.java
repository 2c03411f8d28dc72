/*
 * Turns the Aard Intensity skill level into a flat bonus on the player's AARD_SIGN_INTENSITY
 * attribute. Each handler ignores other abilities and manages a single transient modifier keyed by
 * this ability's id. Adding the skill creates the modifier, removing the skill drops it, and a
 * level update replaces it with the new level's value. getPercentPerLevel supplies the amount for
 * all three handlers.
 */
package com.pelvitix.witcherworld.common.skills.witcher.signs.aard;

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

public class AardIntensity extends WitcherAbilityType {
    public static int maxLevel = 5;


    private final UUID aard = UUID.fromString("a20cc3d1-7f5e-4ba0-a6e0-013dd2e8b8b5");

    public static final AardIntensity INSTANCE = new AardIntensity();

    public AardIntensity() {
        // Refers to FarReachingAard's shared instance through the superclass constructor, which
        // initialises that class first if it has not been initialised yet.
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "aard_intensity"), FarReachingAard.INSTANCE, maxLevel, 18, MutagenType.BLUE);
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void addSkillEvent(AbilityEvents.AddSkill event){
        if(event.abilityType != this)return;
        IPlayerAbilities playerClass = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
        if(playerClass != null){
            // Expects the ability to be present in the attachment, since Optional.get throws when
            // it is empty; level 3 gives a modifier that adds 15.
            AttributeModifier modifier = new AttributeModifier(this.id,getPercentPerLevel(playerClass.getAbility(this).get().level),AttributeModifier.Operation.ADD_VALUE);
            // The id check stops a second modifier being added under the same id; transient
            // modifiers are not written to the player's save data.
            if(!event.player.getAttribute(AttributeRegistry.AARD_SIGN_INTENSITY).hasModifier(this.id)){
                event.player.getAttribute(AttributeRegistry.AARD_SIGN_INTENSITY).addTransientModifier(modifier);
            }
        }
    }

    @SubscribeEvent
    public void removeSkillEvent(AbilityEvents.RemoveSkill event){
        if(event.abilityType != this)return;
        IPlayerAbilities playerClass = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
        if(playerClass != null){
            // Removal matches on the modifier's id; the value built here from the current level is
            // not compared.
            AttributeModifier modifier = new AttributeModifier(this.id,getPercentPerLevel(playerClass.getAbility(this).get().level),AttributeModifier.Operation.ADD_VALUE);
            if(event.player.getAttribute(AttributeRegistry.AARD_SIGN_INTENSITY).hasModifier(this.id)){
                event.player.getAttribute(AttributeRegistry.AARD_SIGN_INTENSITY).removeModifier(modifier);
            }
        }
    }

    @SubscribeEvent
    public void updateSkillEvent(AbilityEvents.UpdateSkill event){
        if(event.abilityType != this)return;
        IPlayerAbilities playerClass = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
        if(playerClass != null){
            AttributeModifier modifier = new AttributeModifier(this.id,getPercentPerLevel(playerClass.getAbility(this).get().level),AttributeModifier.Operation.ADD_VALUE);
            // Replaces the value by removing and re-adding under the same id; if no modifier is
            // present yet, the update adds nothing.
            if(event.player.getAttribute(AttributeRegistry.AARD_SIGN_INTENSITY).hasModifier(this.id)){
                event.player.getAttribute(AttributeRegistry.AARD_SIGN_INTENSITY).removeModifier(this.id);
                event.player.getAttribute(AttributeRegistry.AARD_SIGN_INTENSITY).addTransientModifier(modifier);
            }
        }
    }


    /**
     * Maps levels 1 to 5 to 5, 10, 15, 20 and 25; any other level, including 0 or one above the
     * maximum, falls back to 5.
     */
    public int getPercentPerLevel(int level){
        switch (level){
            case 1: return 5;
            case 2: return 10;
            case 3: return 15;
            case 4: return 20;
            case 5: return 25;
        }
        return 5;
    }
}
