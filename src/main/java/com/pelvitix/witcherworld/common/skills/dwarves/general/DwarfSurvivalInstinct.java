/*
 * Raises a player's maximum health by a flat amount tied to this skill's level, held as one
 * transient modifier under the ability's id. The singleton registers on the NeoForge bus. Its add,
 * remove and update handlers each ignore other abilities, read the level from the class
 * attachment, then add, drop or swap the modifier.
 */
package com.pelvitix.witcherworld.common.skills.dwarves.general;

import com.pelvitix.bjornlib.capability.IPlayerAbilities;
import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.neoforge.common.NeoForge;

public class DwarfSurvivalInstinct extends WitcherAbilityType {
    /**
     * Must stay above INSTANCE, since static fields initialise in source order and the constructor
     * reads it.
     */
    public static int maxLevel = 3;
    public static final DwarfSurvivalInstinct INSTANCE = new DwarfSurvivalInstinct();
    private final UUID heal = UUID.fromString("4638d2b5-346a-48fc-8c1d-fbd31b208d9e");

    public DwarfSurvivalInstinct() {
        // Uses the shared DwarfSteadyShot instance as the prerequisite.
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "dwarf_survival_instinct"), DwarfSteadyShot.INSTANCE, maxLevel, 0);
        NeoForge.EVENT_BUS.register(this);
    }

    /**
     * Levels 1, 2 and 3 give 40, 80 and 100; any other level falls back to 40.
     */
    public static int getPercentPerLevel(int level) {
        switch (level) {
            case 1: return 40;
            case 2: return 80;
            case 3: return 100;
            default: return 40;
        }
    }

    @net.neoforged.bus.api.SubscribeEvent
    public void addSkillEvent(AbilityEvents.AddSkill event) {
        if (event.abilityType == this) {
            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerAbilities != null) {
                // Health is counted in half-hearts, so level 2 adds 80 and lifts the default 20 to
                // 100, i.e. 50 hearts. The level comes from get(), so the ability entry must
                // already exist.
                AttributeModifier attributeModifier = new AttributeModifier(id, getPercentPerLevel(playerAbilities.getAbility(this).get().level), AttributeModifier.Operation.ADD_VALUE);
                // Skips a repeated add, as an attribute rejects a second modifier with the same
                // id.
                if (!event.player.getAttribute(Attributes.MAX_HEALTH).hasModifier(id)) {
                    event.player.getAttribute(Attributes.MAX_HEALTH).addTransientModifier(attributeModifier);
                }
            }
        }
    }

    @net.neoforged.bus.api.SubscribeEvent
    public void removeSkillEvent(AbilityEvents.RemoveSkill event) {
        if (event.abilityType == this) {
            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerAbilities != null) {
                AttributeModifier attributeModifier = new AttributeModifier(id, getPercentPerLevel(playerAbilities.getAbility(this).get().level), AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
                if (event.player.getAttribute(Attributes.MAX_HEALTH).hasModifier(id)) {
                    event.player.getAttribute(Attributes.MAX_HEALTH).removeModifier(attributeModifier);
                }
            }
        }
    }

    @net.neoforged.bus.api.SubscribeEvent
    public void updateSkillEvent(AbilityEvents.UpdateSkill event) {
        if (event.abilityType == this) {
            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerAbilities != null) {
                AttributeModifier attributeModifier = new AttributeModifier(id, getPercentPerLevel(playerAbilities.getAbility(this).get().level), AttributeModifier.Operation.ADD_VALUE);
                // Only an existing modifier is swapped, so a level change alone never grants one.
                // Removing first frees the id, e.g. 40 becomes 80 going from level 1 to 2.
                if (event.player.getAttribute(Attributes.MAX_HEALTH).hasModifier(id)) {
                    event.player.getAttribute(Attributes.MAX_HEALTH).removeModifier(id);
                    event.player.getAttribute(Attributes.MAX_HEALTH).addTransientModifier(attributeModifier);
                }
            }
        }
    }
}
