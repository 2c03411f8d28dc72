/*
 * Turns the Axii Intensity skill level into a flat bonus on the player's AXII_SIGN_INTENSITY
 * attribute, which Axii reads when it works out effect duration. Each handler ignores other
 * abilities and manages one transient modifier keyed by this ability's id. The add handler creates
 * it, the remove handler drops it, and the update handler swaps in the new level's value.
 * getPercentPerLevel gives the amount for all three handlers.
 */
package com.pelvitix.witcherworld.common.skills.witcher.signs.axii;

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

public class AxiiIntensity extends WitcherAbilityType {

    public static int maxLevel = 5;


    private final UUID axii = UUID.fromString("17a247cf-77c8-4d13-9a04-3522d1c4f9cc");

    public static final AxiiIntensity INSTANCE = new AxiiIntensity();

    public AxiiIntensity() {
        // Refers to Puppet's shared instance through the superclass constructor, which initialises
        // Puppet first if it has not been initialised yet.
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "axii_intensity"), Puppet.INSTANCE, maxLevel, 18, MutagenType.BLUE);
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void addSkillEvent(AbilityEvents.AddSkill event){
        if(event.abilityType != this)return;
        IPlayerAbilities playerClass = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
        if(playerClass != null){
            // Needs the ability present in the attachment, because Optional.get throws when it is
            // empty; level 2 yields a modifier that adds 10.
            AttributeModifier modifier = new AttributeModifier(this.id,getPercentPerLevel(playerClass.getAbility(this).get().level),AttributeModifier.Operation.ADD_VALUE);
            // Skips adding when a modifier with this id already exists, so repeated add events
            // leave exactly one; transient modifiers are not written to the player's save data.
            if(!event.player.getAttribute(AttributeRegistry.AXII_SIGN_INTENSITY).hasModifier(this.id)){
                event.player.getAttribute(AttributeRegistry.AXII_SIGN_INTENSITY).addTransientModifier(modifier);
            }
        }
    }

    @SubscribeEvent
    public void removeSkillEvent(AbilityEvents.RemoveSkill event){
        if(event.abilityType != this)return;
        IPlayerAbilities playerClass = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
        if(playerClass != null){
            // Removal matches on the modifier's id; the value computed here is not compared.
            AttributeModifier modifier = new AttributeModifier(this.id,getPercentPerLevel(playerClass.getAbility(this).get().level),AttributeModifier.Operation.ADD_VALUE);
            if(event.player.getAttribute(AttributeRegistry.AXII_SIGN_INTENSITY).hasModifier(this.id)){
                event.player.getAttribute(AttributeRegistry.AXII_SIGN_INTENSITY).removeModifier(modifier);
            }
        }
    }

    @SubscribeEvent
    public void updateSkillEvent(AbilityEvents.UpdateSkill event){
        if(event.abilityType != this)return;
        IPlayerAbilities playerClass = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
        if(playerClass != null){
            AttributeModifier modifier = new AttributeModifier(this.id,getPercentPerLevel(playerClass.getAbility(this).get().level),AttributeModifier.Operation.ADD_VALUE);
            // Swaps the value by removing and re-adding under one id; with no existing modifier,
            // the update does nothing.
            if(event.player.getAttribute(AttributeRegistry.AXII_SIGN_INTENSITY).hasModifier(this.id)){
                event.player.getAttribute(AttributeRegistry.AXII_SIGN_INTENSITY).removeModifier(this.id);
                event.player.getAttribute(AttributeRegistry.AXII_SIGN_INTENSITY).addTransientModifier(modifier);
            }
        }
    }


    /**
     * Levels 1 to 5 give 5, 10, 15, 20 and 25, and any other level returns 5; in Axii, level 5
     * adds 25 * 160 / 100 = 40 to the duration.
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
