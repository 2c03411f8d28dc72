package com.pelvitix.witcherworld.common.item;

import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

/**
 * Mutagen of one colour and tier. Placed in a mutagen slot, it gives the player the bonuses the
 * active class defines for its colour, scaled by the tier's power and the slot's multiplier.
 */
public class MutagenItem extends Item {
    private final WitcherAbilityType.MutagenType mutagenType;
    /**
     * Tier strength, multiplied into every bonus this mutagen gives.
     */
    private final float powerMultiplier;

    public MutagenItem(Properties properties, WitcherAbilityType.MutagenType mutagenType, float powerMultiplier) {
        super(properties);
        this.mutagenType = mutagenType;
        this.powerMultiplier = powerMultiplier;
    }

    public WitcherAbilityType.MutagenType getMutagenType() {
        return mutagenType;
    }

    public float getPowerMultiplier() {
        return powerMultiplier;
    }

    /**
     * Adds one flat modifier per bonus, worth baseValue * power * multiplier. Any modifier this
     * slot gave before is replaced, so reapplying with a new multiplier does not stack.
     */
    public void applyMutagenModifiers(Player player, int slot, List<MutagenBonus> bonuses, float multiplier) {
        // The bonus index is part of the modifier id. The list must come in the same order on
        // apply and on remove, or the ids will not match.
        for (int i = 0; i < bonuses.size(); i++) {
            MutagenBonus bonus = bonuses.get(i);
            AttributeInstance instance = player.getAttribute(bonus.attribute());
            // A bonus for an attribute the player lacks is skipped.
            if (instance == null) continue;
            ResourceLocation id = modifierId(slot, i);
            // Removing first matters: adding a permanent modifier whose id is already present
            // throws.
            instance.removeModifier(id);
            // Example: base 2.0, power 1.5 and slot multiplier 2 give a flat +6.0. Permanent
            // modifiers are saved with the player.
            instance.addPermanentModifier(new AttributeModifier(id, bonus.baseValue() * this.powerMultiplier * multiplier, AttributeModifier.Operation.ADD_VALUE));
        }
    }

    /**
     * Removes what applyMutagenModifiers added for this slot, matching each modifier by the same
     * slot and index id.
     */
    public void removeMutagenModifiers(Player player, int slot, List<MutagenBonus> bonuses) {
        for (int i = 0; i < bonuses.size(); i++) {
            AttributeInstance instance = player.getAttribute(bonuses.get(i).attribute());
            if (instance != null) {
                instance.removeModifier(modifierId(slot, i));
            }
        }
    }

    /**
     * One id per slot and bonus index, e.g. witcherworld:mutagen_slot_2_0.
     */
    private static ResourceLocation modifierId(int slot, int index) {
        return ResourceLocation.fromNamespaceAndPath("witcherworld", "mutagen_slot_" + slot + "_" + index);
    }

    /**
     * baseValue is the unscaled bonus, before power and slot multiplier are applied.
     */
    public record MutagenBonus(Holder<Attribute> attribute, double baseValue) {
    }
}
