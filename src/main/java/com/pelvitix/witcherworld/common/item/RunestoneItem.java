/*
 * An item bound to one Runestones entry, whose tooltip adds a blue line describing that entry's
 * attribute bonus with the attribute's translated name, formatted according to the modifier
 * operation.
 */
package com.pelvitix.witcherworld.common.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class RunestoneItem extends Item {

    /**
     * Runestone entry supplying the attribute, value and operation shown in the tooltip.
     */
    private WitcherRunestones.Runestones rune;

    public RunestoneItem(Properties properties, WitcherRunestones.Runestones rune) {
        super(properties);
        this.rune = rune;
    }

    public WitcherRunestones.Runestones getRune() {
        return rune;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // Multiplied-total values are fractions shown as percentages: a value of 0.1 prints
        // "+10.0% " followed by the attribute name.
        if (this.rune.operation == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) {
            tooltipComponents.add(Component.literal("+" + this.rune.value * 100.0 + "% " + Component.translatable(this.rune.attribute.value().getDescriptionId()).getString()).withStyle(ChatFormatting.BLUE));
        }
        // Flat bonuses print the stored value unscaled; attack damage gets no percent sign, while
        // every other attribute gets one. Any other operation adds no line.
        if (this.rune.operation == AttributeModifier.Operation.ADD_VALUE) {
            if (this.rune.attribute == Attributes.ATTACK_DAMAGE) {
                tooltipComponents.add(Component.literal("+" + this.rune.value + " " + Component.translatable((this.rune.attribute.value()).getDescriptionId()).getString()).withStyle(ChatFormatting.BLUE));
            }
            else {
                tooltipComponents.add(Component.literal("+" + this.rune.value + "% " + Component.translatable(this.rune.attribute.value().getDescriptionId()).getString()).withStyle(ChatFormatting.BLUE));
            }
        }

        // Called last, so the bonus line comes before anything the base tooltip adds.
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
