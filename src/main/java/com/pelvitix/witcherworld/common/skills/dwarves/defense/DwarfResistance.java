/*
 * Grants a flat monster-resistance bonus that grows with skill level, held as one transient
 * attribute modifier keyed by the ability's id. The singleton registers on the NeoForge bus and
 * handles three ability events. Each handler ignores other abilities, reads the player's level
 * from the class attachment, then adds, removes or swaps the modifier.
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
import net.neoforged.neoforge.common.NeoForge;

public class DwarfResistance extends WitcherAbilityType {
    /**
     * Must stay above INSTANCE: static fields initialise in source order, so otherwise the
     * constructor would pass 0.
     */
    public static int maxLevel = 5;
    public static final DwarfResistance INSTANCE = new DwarfResistance();
    private final UUID MONSTER_RESISTANCE = UUID.fromString("f22f6a93-a8b2-4726-a419-9211a5d52bf2");

    public DwarfResistance()
    {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "dwarf_resistance"), null, maxLevel, 0, WitcherAbilityType.MutagenType.GREEN);
        // Without this registration the annotated handlers below would receive no events.
        NeoForge.EVENT_BUS.register(this);
    }

    /**
     * Levels 1 to 5 map to 5, 10, 18, 25 and 40; any other level, including 0, falls back to 5.
     */
    public static int getPercentPerLevel(int level) {
        switch (level) {
            case 1: return 5;
            case 2: return 10;
            case 3: return 18;
            case 4: return 25;
            case 5: return 40;
            default: return 5;
        }
    }

    @net.neoforged.bus.api.SubscribeEvent
    public void addSkillEvent(AbilityEvents.AddSkill event)
    {
        if (event.abilityType == this)
        {
            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerAbilities != null)
            {
                // The level comes from get(), so the ability entry must already exist; at level 3,
                // ADD_VALUE raises the attribute by 18.
                AttributeModifier attributeModifier = new AttributeModifier(id, getPercentPerLevel(playerAbilities.getAbility(this).get().level), AttributeModifier.Operation.ADD_VALUE);
                // An attribute rejects a second modifier with the same id, so a repeated add event
                // is skipped.
                if (!event.player.getAttribute(AttributeRegistry.MONSTER_RESISTANCE).hasModifier(id))
                {
                    event.player.getAttribute(AttributeRegistry.MONSTER_RESISTANCE).addTransientModifier(attributeModifier);
                }
            }
        }
    }

    @net.neoforged.bus.api.SubscribeEvent
    public void removeSkillEvent(AbilityEvents.RemoveSkill event)
    {
        if (event.abilityType == this)
        {
            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerAbilities != null)
            {
                AttributeModifier attributeModifier = new AttributeModifier(id, getPercentPerLevel(playerAbilities.getAbility(this).get().level), AttributeModifier.Operation.ADD_VALUE);
                if (event.player.getAttribute(AttributeRegistry.MONSTER_RESISTANCE).hasModifier(id))
                {
                    event.player.getAttribute(AttributeRegistry.MONSTER_RESISTANCE).removeModifier(attributeModifier);
                }
            }
        }
    }

    @net.neoforged.bus.api.SubscribeEvent
    public void updateSkillEvent(AbilityEvents.UpdateSkill event)
    {
        if (event.abilityType == this)
        {
            IPlayerAbilities playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerAbilities != null)
            {
                AttributeModifier attributeModifier = new AttributeModifier(id, getPercentPerLevel(playerAbilities.getAbility(this).get().level), AttributeModifier.Operation.ADD_VALUE);
                // Swaps only a modifier already present, so a level change never adds one. The old
                // modifier goes first to free the id, e.g. 10 is replaced by 18 going from level 2
                // to 3.
                if (event.player.getAttribute(AttributeRegistry.MONSTER_RESISTANCE).hasModifier(id))
                {
                    event.player.getAttribute(AttributeRegistry.MONSTER_RESISTANCE).removeModifier(id);
                    event.player.getAttribute(AttributeRegistry.MONSTER_RESISTANCE).addTransientModifier(attributeModifier);
                }
            }
        }
    }
}
