/*
 * Grants a levelled bonus to the player's IGNI_SIGN_INTENSITY attribute. Three listeners on the
 * NeoForge bus keep one ADD_VALUE modifier, keyed by this ability's id, in step with the ability:
 * AddSkill attaches it, RemoveSkill detaches it, and UpdateSkill swaps it for one built from the
 * new level. getPercentPerLevel turns the level into the amount.
 */
package com.pelvitix.witcherworld.common.skills.witcher.signs.igni;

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

public class IgniIntensity extends WitcherAbilityType {
    public static int maxLevel = 5;


    private final UUID igni = UUID.fromString("bcc6d2c4-fee8-4c47-8778-65c9ca4b918f");

    public static final IgniIntensity INSTANCE = new IgniIntensity();
    
    public IgniIntensity() {
        // Passing Pyromaniac.INSTANCE here forces Pyromaniac's static initialisation to run first,
        // so that reference is set when this constructor runs.
        super(ResourceLocation.fromNamespaceAndPath("witcherworld","igni_intensity"), Pyromaniac.INSTANCE, maxLevel,18, MutagenType.BLUE);
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void addSkillEvent(AbilityEvents.AddSkill event) {
        if (event.abilityType == this) {
            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if(playerAbilities != null){
                // The amount comes from the level the player now holds for this ability, so the
                // ability must already be in the attachment when this event fires. For example,
                // level 3 yields +15.
                AttributeModifier attributeModifier = new AttributeModifier(this.id, getPercentPerLevel(playerAbilities.getAbility(this).get().level), AttributeModifier.Operation.ADD_VALUE);
                // The id check stops a repeated AddSkill from adding a second modifier with the
                // same id. Transient modifiers are not written to the player's saved data.
                if(!event.player.getAttribute(AttributeRegistry.IGNI_SIGN_INTENSITY).hasModifier(this.id)){
                    event.player.getAttribute(AttributeRegistry.IGNI_SIGN_INTENSITY).addTransientModifier(attributeModifier);
                }
            }
        }
    }
    @SubscribeEvent
    public void removeSkillEvent(AbilityEvents.RemoveSkill event) {
        if (event.abilityType == this) {
            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if(playerAbilities != null){
               // Removal only uses this modifier's id; its amount is computed but does not affect
               // which modifier is taken off.
               AttributeModifier attributeModifier = new AttributeModifier(this.id, getPercentPerLevel(playerAbilities.getAbility(this).get().level),AttributeModifier.Operation.ADD_VALUE);
                if(event.player.getAttribute(AttributeRegistry.IGNI_SIGN_INTENSITY).hasModifier(this.id)){
                    event.player.getAttribute(AttributeRegistry.IGNI_SIGN_INTENSITY).removeModifier(attributeModifier);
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
                // Acts only if a modifier is already attached, so a player without one gains
                // nothing from an update. For example, moving to level 4 replaces the old amount
                // with 20.
                if(event.player.getAttribute(AttributeRegistry.IGNI_SIGN_INTENSITY).hasModifier(this.id)){
                    event.player.getAttribute(AttributeRegistry.IGNI_SIGN_INTENSITY).removeModifier(this.id);
                    event.player.getAttribute(AttributeRegistry.IGNI_SIGN_INTENSITY).addTransientModifier(attributeModifier);
                }
            }
        }
    }



    /**
     * Five points per level: level 1 gives 5, level 3 gives 15 and level 5 gives 25. Any other
     * level, such as 0 or 6, falls back to 5.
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
