/*
 * Maps each runestone item, by its registry path, to one attribute bonus: the enum holds the
 * table, and the static helpers scan it for the entry whose rune string equals the path of an item
 * stack's registry key. getRuneAttribute gives the attribute a rune affects, getRuneAttributeMod
 * builds the matching modifier for a named slot, and getRuneByName goes the other way, from an
 * entry to its registered item.
 */
package com.pelvitix.witcherworld.common.item;

import com.pelvitix.witcherworld.core.registry.AttributeRegistry;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class WitcherRunestones {

    /**
     * Four rune families, each in three levels; ADD_MULTIPLIED_TOTAL entries scale the final
     * value, so 0.05 turns 10 attack damage into 10.5, while ADD_VALUE entries add flat points, so
     * 5 adds 5 to poison chance.
     */
    public enum Runestones {
        LESSER_CHERNOBOG_RUNESTONE(1, "lesser_chernobog_runestone", 1, Attributes.ATTACK_DAMAGE, 0.02, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL),
        CHERNOBOG_RUNESTONE(1, "chernobog_runestone", 2, Attributes.ATTACK_DAMAGE, 0.03, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL),
        GREATER_CHERNOBOG_RUNESTONE(1, "greater_chernobog_runestone", 3, Attributes.ATTACK_DAMAGE, 0.05, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL),
        LESSER_VELES_RUNESTONE(2, "lesser_veles_runestone", 1, AttributeRegistry.SIGN_INTENSITY, 0.02, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL),
        VELES_RUNESTONE(2, "veles_runestone", 2, AttributeRegistry.SIGN_INTENSITY, 0.03, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL),
        GREATER_VELES_RUNESTONE(2, "greater_veles_runestone", 3, AttributeRegistry.SIGN_INTENSITY, 0.05, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL),
        LESSER_MORANA_RUNESTONE(3, "lesser_morana_runestone", 1, AttributeRegistry.POISON_CHANCE, 2, AttributeModifier.Operation.ADD_VALUE),
        MORANA_RUNESTONE(3, "morana_runestone", 2, AttributeRegistry.POISON_CHANCE, 3, AttributeModifier.Operation.ADD_VALUE),
        GREATER_MORANA_RUNESTONE(3, "greater_morana_runestone", 3, AttributeRegistry.POISON_CHANCE, 5, AttributeModifier.Operation.ADD_VALUE),
        LESSER_DEVANA_RUNESTONE(4, "lesser_devana_runestone", 1, AttributeRegistry.BLEED_CHANCE, 2, AttributeModifier.Operation.ADD_VALUE),
        DEVANA_RUNESTONE(4, "devana_runestone", 2, AttributeRegistry.BLEED_CHANCE, 3, AttributeModifier.Operation.ADD_VALUE),
        GREATER_DEVANA_RUNESTONE(4, "greater_devana_runestone", 3, AttributeRegistry.BLEED_CHANCE, 5, AttributeModifier.Operation.ADD_VALUE);


        /**
         * Shared by all three levels of one family and running 1 to 4, so it is not unique per
         * entry.
         */
        public final int id;
        /**
         * Registry path under the witcherworld namespace; every lookup here matches on it, so it
         * must equal the item's registered name.
         */
        public final String rune;
        public final int level;
        public final double value;
        public final Holder<Attribute> attribute;
        public final AttributeModifier.Operation operation;

        Runestones(int id, String rune, int level, Holder<Attribute> att, double value, AttributeModifier.Operation operation) {
            this.id = id;
            this.rune = rune;
            this.level = level;
            this.value = value;
            this.attribute = att;
            this.operation = operation;
        }
    }

    public static Holder<Attribute> getRuneAttribute(ItemStack itm) {
        for (Runestones rune : Runestones.values()) {
            // Resolves the stack's item to its registry key on each pass and compares only the
            // path part with rune.
            if (rune.rune.equals(BuiltInRegistries.ITEM.getKey(itm.getItem()).getPath())) {
               return rune.attribute;
            }
        }
         // Null for any item that is none of the listed runestones, including an empty stack.
         return null;
    }

    public static AttributeModifier getRuneAttributeMod(ItemStack itm, String slot) {
        for (Runestones rune : Runestones.values()) {
            if (rune.rune.equals(BuiltInRegistries.ITEM.getKey(itm.getItem()).getPath())) {
                // The id joins rune and slot, e.g. witcherworld:veles_runestone_chest for slot
                // "chest", so the same rune in two slots yields two modifiers with distinct ids.
                return new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", rune.rune + "_" + slot), rune.value, rune.operation);
            }
        } return null;
    }

    /**
     * Builds the id from the fixed witcherworld namespace and the entry's rune path and looks it
     * up in the item registry.
     */
    public static Item getRuneByName(Runestones runestones) {
        return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("witcherworld", runestones.rune));
    }

}
