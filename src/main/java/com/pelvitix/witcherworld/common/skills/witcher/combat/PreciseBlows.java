/*
 * Gives players with this skill extra critical chance through a modifier on the CRITICAL_CHANCE
 * attribute, kept in step with the skill by the library's add, remove and update skill events. The
 * single instance registers itself on the NeoForge bus when it is built. Each handler ignores
 * events for other ability types and reads the level from the player's class attachment. It then
 * builds a modifier under this skill's id, with a flat amount from getPercentPerLevel.
 */
package com.pelvitix.witcherworld.common.skills.witcher.combat;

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

public class PreciseBlows extends WitcherAbilityType {

    /**
     * Declared before INSTANCE because static fields initialise in order; if it were placed after,
     * the constructor would read 0.
     */
    public static int maxLevel = 5;
    public static final PreciseBlows INSTANCE = new PreciseBlows();
    private final UUID crit = UUID.fromString("fe1bee52-7932-4c80-9754-0c8fb4f47611");

    public PreciseBlows() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "precise_blows"), MuscleMemory.INSTANCE, maxLevel, 15, MutagenType.RED);
        NeoForge.EVENT_BUS.register(this);
    }

    /**
     * Flat critical chance per level, 2 per level up to 10; any other level gives 2.
     */
    public static int getPercentPerLevel(int level) {
        return switch (level) {
            case 1 -> 2;
            case 2 -> 4;
            case 3 -> 6;
            case 4 -> 8;
            case 5 -> 10;
            default -> 2;
        };
    }

    @SubscribeEvent
    public void addSkillEvent(AbilityEvents.AddSkill event) {
        if (event.abilityType == this) {
            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerAbilities != null) {
                // Reads the stored level, so the ability must already be in the attachment when
                // AddSkill fires; level 4 gives a modifier that adds 8.
                AttributeModifier attributeModifier = new AttributeModifier(this.id, getPercentPerLevel(playerAbilities.getAbility(this).get().level), AttributeModifier.Operation.ADD_VALUE);
                // Adds only when no modifier with this id exists, so a repeated AddSkill does not
                // stack the bonus. The modifier is transient, so it is not written with the
                // player's saved attributes.
                if (!event.player.getAttribute(AttributeRegistry.CRITICAL_CHANCE).hasModifier(this.id)) {
                    event.player.getAttribute(AttributeRegistry.CRITICAL_CHANCE).addTransientModifier(attributeModifier);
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
                if (event.player.getAttribute(AttributeRegistry.CRITICAL_CHANCE).hasModifier(this.id)) {
                    // Removal matches on the modifier id, so the amount built here does not need
                    // to equal the one that was applied.
                    event.player.getAttribute(AttributeRegistry.CRITICAL_CHANCE).removeModifier(attributeModifier);
                }
            }
        }
    }

    // Replaces the existing modifier with one matching the new level
    @SubscribeEvent
    public void updateSkillEvent(AbilityEvents.UpdateSkill event) {
        if (event.abilityType == this) {
            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerAbilities != null) {
                AttributeModifier attributeModifier = new AttributeModifier(this.id, getPercentPerLevel(playerAbilities.getAbility(this).get().level), AttributeModifier.Operation.ADD_VALUE);
                // Only swaps a modifier that is already applied; if none is, a level change adds
                // nothing. Removing by id first lets the new amount take its place without an id
                // clash.
                if (event.player.getAttribute(AttributeRegistry.CRITICAL_CHANCE).hasModifier(this.id)) {
                    event.player.getAttribute(AttributeRegistry.CRITICAL_CHANCE).removeModifier(this.id);
                    event.player.getAttribute(AttributeRegistry.CRITICAL_CHANCE).addTransientModifier(attributeModifier);
                }
            }
        }
    }
}
