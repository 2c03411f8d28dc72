/*
 * Keeps a transient ADD_VALUE modifier, keyed by this ability's id, on the player's
 * YRDEN_SIGN_INTENSITY attribute, and keeps its amount in step with the ability's level. Adding
 * the skill installs the modifier if it is absent, and removing the skill drops it. An update
 * swaps in a freshly built modifier only when one is already present. Yrden casting reads this
 * attribute as a percent of extra sign duration.
 */
package com.pelvitix.witcherworld.common.skills.witcher.signs.yrden;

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

public class YrdenIntensity extends WitcherAbilityType {


    public static int maxLevel = 5;
    private final UUID yrden = UUID.fromString("e0096969-81e0-4811-b54f-e8e8f5f86f93");

    public YrdenIntensity() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "yrden_intensity"), MagicTrap.INSTANCE, maxLevel, 18, MutagenType.BLUE);
        NeoForge.EVENT_BUS.register(this);
    }

    public static final YrdenIntensity INSTANCE = new YrdenIntensity();

    @SubscribeEvent
    public void addSkillEvent(AbilityEvents.AddSkill event) {
        if (event.abilityType == this) {

            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerAbilities != null) {

                // getAbility(this).get() expects the ability to be stored already when the event
                // fires. The level picks the amount; for example, level 3 adds 15.
                AttributeModifier attributeModifier = new AttributeModifier(this.id, getPercentPerLevel(playerAbilities.getAbility(this).get().level), AttributeModifier.Operation.ADD_VALUE);

                // The hasModifier check stops a repeated add event from installing a second copy.
                // Transient modifiers are not saved with the player.
                if (!event.player.getAttribute(AttributeRegistry.YRDEN_SIGN_INTENSITY).hasModifier(this.id)) {
                    event.player.getAttribute(AttributeRegistry.YRDEN_SIGN_INTENSITY).addTransientModifier(attributeModifier);
                }
            }
        }
    }

    @SubscribeEvent
    public void removeSkillEvent(AbilityEvents.RemoveSkill event) {
        if (event.abilityType == this) {
            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerAbilities != null) {
                AttributeModifier attributeModifier = new AttributeModifier(this.id, getPercentPerLevel(playerAbilities.getAbility(this).get().level), AttributeModifier.Operation.ADD_VALUE);

                if (event.player.getAttribute(AttributeRegistry.YRDEN_SIGN_INTENSITY).hasModifier(this.id)) {
                    // Removal matches the modifier by id, so the level used to build it need not
                    // match the installed amount.
                    event.player.getAttribute(AttributeRegistry.YRDEN_SIGN_INTENSITY).removeModifier(attributeModifier);
                }
            }
        }
    }

    @SubscribeEvent
    public void updateSkillEvent(AbilityEvents.UpdateSkill event) {
        if (event.abilityType == this) {

            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerAbilities != null) {
                AttributeModifier attributeModifier = new AttributeModifier(this.id, getPercentPerLevel(playerAbilities.getAbility(this).get().level), AttributeModifier.Operation.ADD_VALUE);

                // Updates only touch a modifier that already exists. The old one is removed first
                // because two modifiers cannot share an id.
                if (event.player.getAttribute(AttributeRegistry.YRDEN_SIGN_INTENSITY).hasModifier(this.id)) {
                    event.player.getAttribute(AttributeRegistry.YRDEN_SIGN_INTENSITY).removeModifier(this.id);
                    event.player.getAttribute(AttributeRegistry.YRDEN_SIGN_INTENSITY).addTransientModifier(attributeModifier);
                }
            }
        }
    }

    public int getPercentPerLevel(int level) {
        return switch (level) {
            case 1 -> 5;
            case 2 -> 10;
            case 3 -> 15;
            case 4 -> 20;
            case 5 -> 25;
            // Levels 1 to 5 map to 5 through 25 in steps of 5. Any other level falls back to 5,
            // unlike MagicTrap, which returns 0.
            default -> 5;
        };
    }

}
