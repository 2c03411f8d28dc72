/*
 * Holds the glyph catalog as an enum in which each constant ties a sign id, an item registry path,
 * a tier and one attribute bonus together. The static lookups match an ItemStack by comparing only
 * the path of its item registry key with the stored names, ignoring the namespace. They return
 * attribute holders, modifier values or a ready AttributeModifier, or null when no entry matches.
 * getGlyphByName goes the other way, from enum constant to registered item.
 */
package com.pelvitix.witcherworld.common.item;

import com.pelvitix.witcherworld.core.registry.AttributeRegistry;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class WitcherGlyphs {

    /**
     * Three tiers per sign; lesser, plain and greater add 2, 5 and 10 to that sign's intensity as
     * flat values.
     */
    public enum Glyphs {
        LESSER_GLYPH_AARD(1, "lesser_glyph_aard", 1, Map.of(AttributeRegistry.AARD_SIGN_INTENSITY, new AttributeModifierData(2.0D, AttributeModifier.Operation.ADD_VALUE))),
        GLYPH_AARD(1, "glyph_aard", 2, Map.of(AttributeRegistry.AARD_SIGN_INTENSITY, new AttributeModifierData(5.0D, AttributeModifier.Operation.ADD_VALUE))),
        GREATER_GLYPH_AARD(1, "greater_glyph_aard", 3, Map.of(AttributeRegistry.AARD_SIGN_INTENSITY, new AttributeModifierData(10.0D, AttributeModifier.Operation.ADD_VALUE))),
        LESSER_GLYPH_AXII(2, "lesser_glyph_axii", 1, Map.of(AttributeRegistry.AXII_SIGN_INTENSITY, new AttributeModifierData(2.0D, AttributeModifier.Operation.ADD_VALUE))),
        GLYPH_AXII(2, "glyph_axii", 2, Map.of(AttributeRegistry.AXII_SIGN_INTENSITY, new AttributeModifierData(5.0D, AttributeModifier.Operation.ADD_VALUE))),
        GREATER_GLYPH_AXII(2, "greater_glyph_axii", 3, Map.of(AttributeRegistry.AXII_SIGN_INTENSITY, new AttributeModifierData(10.0D, AttributeModifier.Operation.ADD_VALUE))),
        LESSER_GLYPH_IGNI(3, "lesser_glyph_igni", 1, Map.of(AttributeRegistry.IGNI_SIGN_INTENSITY, new AttributeModifierData(2.0D, AttributeModifier.Operation.ADD_VALUE))),
        GLYPH_IGNI(3, "glyph_igni", 2, Map.of(AttributeRegistry.IGNI_SIGN_INTENSITY, new AttributeModifierData(5.0D, AttributeModifier.Operation.ADD_VALUE))),
        GREATER_GLYPH_IGNI(3, "greater_glyph_igni", 3, Map.of(AttributeRegistry.IGNI_SIGN_INTENSITY, new AttributeModifierData(10.0D, AttributeModifier.Operation.ADD_VALUE))),
        LESSER_GLYPH_QUEN(4, "lesser_glyph_quen", 1, Map.of(AttributeRegistry.QUEN_SIGN_INTENSITY, new AttributeModifierData(2.0D, AttributeModifier.Operation.ADD_VALUE))),
        GLYPH_QUEN(4, "glyph_quen", 2, Map.of(AttributeRegistry.QUEN_SIGN_INTENSITY, new AttributeModifierData(5.0D, AttributeModifier.Operation.ADD_VALUE))),
        GREATER_GLYPH_QUEN(4, "greater_glyph_quen", 3, Map.of(AttributeRegistry.QUEN_SIGN_INTENSITY, new AttributeModifierData(10.0D, AttributeModifier.Operation.ADD_VALUE))),
        LESSER_GLYPH_YRDEN(5, "lesser_glyph_yrden", 1, Map.of(AttributeRegistry.YRDEN_SIGN_INTENSITY, new AttributeModifierData(2.0D, AttributeModifier.Operation.ADD_VALUE))),
        GLYPH_YRDEN(5, "glyph_yrden", 2, Map.of(AttributeRegistry.YRDEN_SIGN_INTENSITY, new AttributeModifierData(5.0D, AttributeModifier.Operation.ADD_VALUE))),
        GREATER_GLYPH_YRDEN(5, "greater_glyph_yrden",3, Map.of(AttributeRegistry.YRDEN_SIGN_INTENSITY, new AttributeModifierData(10.0D, AttributeModifier.Operation.ADD_VALUE))),;

        /**
         * Shared by all three tiers of one sign: Aard 1, Axii 2, Igni 3, Quen 4, Yrden 5.
         */
        public final int id;
        /**
         * Item registry path used for stack matching, modifier ids and item lookup.
         */
        public final String glyph;
        public final int level;
        /**
         * Every constant holds exactly one entry, built with Map.of and therefore immutable.
         */
        public final Map<Holder<Attribute>, AttributeModifierData> attribute;

        Glyphs(int id, String glyph, int level, Map<Holder<Attribute>, AttributeModifierData> att) {
            this.id = id;
            this.glyph = glyph;
            this.level = level;
            this.attribute = att;
        }

    }

    /**
     * Scans runestone entries rather than glyphs; returns null when the stack's item path matches
     * none.
     */
    public static Holder<Attribute> getRuneAttribute(ItemStack itm) {
        for (WitcherRunestones.Runestones rune : WitcherRunestones.Runestones.values()) {
            if (rune.rune.equals(BuiltInRegistries.ITEM.getKey(itm.getItem()).getPath())) {
                return rune.attribute;
            }
        }
        return null;
    }

    /**
     * The id joins the glyph path and slot, so "glyph_igni" with slot "chest" becomes
     * witcherworld:glyph_igni_chest and each slot gets a distinct modifier. Value and operation
     * come from the data argument, not from the glyph's own map.
     */
    public static AttributeModifier getGlyphAttributeMod(ItemStack itm, String slot, WitcherGlyphs.AttributeModifierData data) {
        for (WitcherGlyphs.Glyphs glyph : WitcherGlyphs.Glyphs.values()) {
            if (glyph.glyph.equals(BuiltInRegistries.ITEM.getKey(itm.getItem()).getPath())) {

                return new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", glyph.glyph +"_"+slot), data.value(), data.operation());
            }
        }
        return null;
    }

    /**
     * Returns an immutable list with the glyph's single attribute, or null if the stack is not a
     * glyph.
     */
    public static List<Holder<Attribute>> getGlyphAttribute(ItemStack itm) {
        for (WitcherGlyphs.Glyphs glyph : WitcherGlyphs.Glyphs.values()) {
            if (glyph.glyph.equals(BuiltInRegistries.ITEM.getKey(itm.getItem()).getPath())) {
                return glyph.attribute.keySet().stream().toList();
            }
        }
        return null;
    }

    /**
     * Returns the matching modifier data; since each map holds one entry, it lines up with
     * getGlyphAttribute's list.
     */
    public static List<WitcherGlyphs.AttributeModifierData> getGlyphAttributeMod(ItemStack itm) {
        for (WitcherGlyphs.Glyphs glyph : WitcherGlyphs.Glyphs.values()) {
            if (glyph.glyph.equals(BuiltInRegistries.ITEM.getKey(itm.getItem()).getPath())) {
                return glyph.attribute.values().stream().toList();
            }
        }
        return null;
    }

    /**
     * Pairs a bonus amount with the operation used to apply it.
     */
    public record AttributeModifierData(double value, AttributeModifier.Operation operation) {

    }
    /**
     * Looks up the item registered under the witcherworld namespace with the glyph's path.
     */
    public static Item getGlyphByName(Glyphs glyphs) {
        return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("witcherworld", glyphs.glyph));
    }
}
