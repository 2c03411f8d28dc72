/*
 * Ties each item instance to one WitcherGlyphs.Glyphs value, fixed at construction and read back
 * through getGlyph. The tooltip walks that glyph's attribute map and adds one blue line per entry
 * ahead of the default hover text.
 */
package com.pelvitix.witcherworld.common.item;

import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * Glyph tied to one Glyphs entry, socketed into witcher armour. The tooltip shows the attribute
 * bonus that entry grants.
 */
public class GlyphItem extends Item {

    /**
     * Set once in the constructor, so every stack of this item shares the same glyph.
     */
    private final WitcherGlyphs.Glyphs glyph;

    public GlyphItem(Properties properties, WitcherGlyphs.Glyphs glyph) {
        super(properties);
        this.glyph = glyph;
    }

    public WitcherGlyphs.Glyphs getGlyph() {
        return glyph;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // Lines come out in the map's iteration order.
        for (Map.Entry<Holder<Attribute>, WitcherGlyphs.AttributeModifierData> entry : this.glyph.attribute.entrySet()) {
            String name = Component.translatable(entry.getKey().value().getDescriptionId()).getString();
            // Multiplied bonuses read as percentages, flat ones as the raw number.
            if (entry.getValue().operation() == AttributeModifier.Operation.ADD_VALUE) {
                // The value is printed as a plain double, e.g. 2.0 gives "+2.0 " followed by the
                // translated attribute name.
                tooltipComponents.add(Component.literal("+" + entry.getValue().value() + " " + name).withStyle(ChatFormatting.BLUE));
            } else {
                // Every operation other than ADD_VALUE takes this branch; e.g. 0.25 prints "+25.0%
                // ".
                tooltipComponents.add(Component.literal("+" + entry.getValue().value() * 100.0 + "% " + name).withStyle(ChatFormatting.BLUE));
            }
        }

        // Called after the loop, so the glyph lines come before any default hover text.
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
