/*
 * Keeps a levelled ADD_VALUE modifier, keyed by this ability's id, on the player's
 * QUEN_SIGN_INTENSITY attribute, which Quen reads to lengthen its shield. AddSkill attaches the
 * modifier once and RemoveSkill takes it off. UpdateSkill rebuilds it from the current level, but
 * only while one is attached. getPercentPerLevel maps the level to the amount.
 */
package com.pelvitix.witcherworld.common.skills.witcher.signs.quen;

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

public class QuenIntensity extends WitcherAbilityType {
    public static int maxLevel = 5;


    private final UUID quen = UUID.fromString("bcd65285-6518-44de-bd6b-eefab0a2a3e9");

    public static final QuenIntensity INSTANCE = new QuenIntensity();
    
    public QuenIntensity() {
        // Passing ExplodingShield.INSTANCE as the second argument makes ExplodingShield initialise
        // before this constructor finishes.
        super(ResourceLocation.fromNamespaceAndPath("witcherworld","quen_intensity"), ExplodingShield.INSTANCE, maxLevel,18, MutagenType.BLUE);
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void addSkillEvent(AbilityEvents.AddSkill event) {
        if (event.abilityType == this) {
            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if(playerAbilities != null){
                // Reads the level stored for this ability, so the ability must already be in the
                // attachment. For example, level 2 yields +10.
                AttributeModifier attributeModifier = new AttributeModifier(this.id, getPercentPerLevel(playerAbilities.getAbility(this).get().level), AttributeModifier.Operation.ADD_VALUE);
                // The id check stops a repeated AddSkill from adding a second modifier with the
                // same id. Transient modifiers are not written to saved data.
                if(!event.player.getAttribute(AttributeRegistry.QUEN_SIGN_INTENSITY).hasModifier(this.id)){
                    event.player.getAttribute(AttributeRegistry.QUEN_SIGN_INTENSITY).addTransientModifier(attributeModifier);
                }
            }
        }
    }
    @SubscribeEvent
    public void removeSkillEvent(AbilityEvents.RemoveSkill event) {
        if (event.abilityType == this) {
            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if(playerAbilities != null){
               // Only the id of this modifier is used to find the one to remove.
               AttributeModifier attributeModifier = new AttributeModifier(this.id, getPercentPerLevel(playerAbilities.getAbility(this).get().level),AttributeModifier.Operation.ADD_VALUE);
                if(event.player.getAttribute(AttributeRegistry.QUEN_SIGN_INTENSITY).hasModifier(this.id)){
                    event.player.getAttribute(AttributeRegistry.QUEN_SIGN_INTENSITY).removeModifier(attributeModifier);
                }
            }
        }
    }

    @SubscribeEvent
    public void updateSkillEvent(AbilityEvents.UpdateSkill event) {
        if (event.abilityType == this) {
            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if(playerAbilities != null){
                AttributeModifier attributeModifier = new AttributeModifier(this.id, getPercentPerLevel(playerAbilities.getAbility(this).get().level),AttributeModifier.Operation.ADD_VALUE);
                // Replacing means removing by id and then adding anew, so a player with no
                // modifier attached gets none from an update. For example, going from level 2 to 5
                // raises Quen's bonus on its 200-tick base from 20 to 50 ticks.
                if(event.player.getAttribute(AttributeRegistry.QUEN_SIGN_INTENSITY).hasModifier(this.id)){
                    event.player.getAttribute(AttributeRegistry.QUEN_SIGN_INTENSITY).removeModifier(this.id);
                    event.player.getAttribute(AttributeRegistry.QUEN_SIGN_INTENSITY).addTransientModifier(attributeModifier);
                }
            }
        }
    }



    /**
     * Five points per level, 5 to 25 for levels 1 to 5; any other level yields 5.
     */
    public int getPercentPerLevel(int level){
        return switch (level) {
            case 1 -> 5;
            case 2 -> 10;
            case 3 -> 15;
            case 4 -> 20;
            case 5 -> 25;
            default -> 5;
        };
    }
}
