/*
 * Raises a player's armor by a flat amount that depends on this skill's level. The amount is kept
 * in step through the add, remove and update ability events aimed at this instance. The bonus is a
 * transient ARMOR modifier under the ability's id, so the same id is used to check it, take it off
 * and replace it. The level is always read from the player's ability attachment when the event is
 * handled.
 */
package com.pelvitix.witcherworld.common.skills.human.defense;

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

public class HumanIronSkin extends WitcherAbilityType {
    public static int maxLevel = 5;
    public static final HumanIronSkin INSTANCE = new HumanIronSkin();
    private final UUID armor = UUID.fromString("64a37c26-4081-4c7f-8ed1-d097e9739af2");

    public HumanIronSkin() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "human_iron_skin"), null, maxLevel, 0, MutagenType.GREEN);
        NeoForge.EVENT_BUS.register(this);
    }

    /**
     * Because ADD_VALUE on ARMOR adds armor points directly, level 3 gives +10 and level 5 gives
     * +16; level 1 and any other value give 5.
     */
    public static int getPercentPerLevel(int level) {
        return switch (level) {
            case 2 -> 8;
            case 3 -> 10;
            case 4 -> 13;
            case 5 -> 16;
            default -> 5;
        };
    }


    @SubscribeEvent
    public void addSkillEvent(AbilityEvents.AddSkill event) {
        // Events for any other ability object, including another instance of this class, are
        // ignored.
        if (event.abilityType == this) {
            IPlayerAbilities playerAbilities = (IPlayerAbilities) event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerAbilities != null) {
                AttributeModifier attributeModifier = new AttributeModifier(this.id, getPercentPerLevel((playerAbilities.getAbility(this).get()).level), AttributeModifier.Operation.ADD_VALUE);
                // The presence check makes a repeated AddSkill do nothing instead of stacking a
                // second modifier under the same id.
                if (!event.player.getAttribute(Attributes.ARMOR).hasModifier(this.id)) {
                    event.player.getAttribute(Attributes.ARMOR).addTransientModifier(attributeModifier);
                }
            }
        }
    }

    @SubscribeEvent
    public void removeSkillEvent(AbilityEvents.RemoveSkill event) {
        if (event.abilityType == this) {
            IPlayerAbilities playerAbilities = (IPlayerAbilities) event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerAbilities != null) {
                // The level is fetched through get(), so the ability entry is expected to still
                // exist when this event fires.
                AttributeModifier attributeModifier = new AttributeModifier(this.id, getPercentPerLevel((playerAbilities.getAbility(this).get()).level), AttributeModifier.Operation.ADD_VALUE);
                if (event.player.getAttribute(Attributes.ARMOR).hasModifier(this.id)) {
                    event.player.getAttribute(Attributes.ARMOR).removeModifier(attributeModifier);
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
                // Nothing changes unless the modifier is already applied. The removal by id must
                // come before the add, since one id cannot be held twice.
                if (event.player.getAttribute(Attributes.ARMOR).hasModifier(this.id)) {
                    event.player.getAttribute(Attributes.ARMOR).removeModifier(this.id);
                    event.player.getAttribute(Attributes.ARMOR).addTransientModifier(attributeModifier);
                }
            }
        }
    }

}
