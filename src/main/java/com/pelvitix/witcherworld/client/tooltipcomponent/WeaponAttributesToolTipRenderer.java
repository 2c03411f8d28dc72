/*
 * Draws a sword's crit, bleed and poison chances as three icon-and-number columns in a fixed 150
 * by 33 tooltip box. For each column, renderImage walks the stack's attribute modifiers, sums the
 * amounts for one attribute and prints the total with a percent sign. The record carries the sword
 * stack from tooltip code to this renderer.
 */
package com.pelvitix.witcherworld.client.tooltipcomponent;

import com.pelvitix.witcherworld.core.registry.AttributeRegistry;

import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class WeaponAttributesToolTipRenderer implements ClientTooltipComponent {
    /**
     * Sprite ids for the three column icons, which blitSprite looks up in the GUI sprite atlas.
     */
    public static final ResourceLocation CRIT = ResourceLocation.fromNamespaceAndPath("witcherworld","widget/item/attributes/crit_icon");
    public static final ResourceLocation POISON = ResourceLocation.fromNamespaceAndPath("witcherworld","widget/item/attributes/poison_icon");
    public static final ResourceLocation BLEED = ResourceLocation.fromNamespaceAndPath("witcherworld","widget/item/attributes/bleed_icon");
    private final WeaponAttributesComponent component;
    private final int spacing;

    public WeaponAttributesToolTipRenderer(WeaponAttributesComponent component) {
        Objects.requireNonNull(Minecraft.getInstance().font);
        spacing = 9 + 2;
        this.component = component;
    }

    public int getHeight() {
        // Three lines of 11 pixels, 33 in all, whatever the modifiers are.
        return spacing*3;
    }

    public int getWidth(Font font) {
        // Fixed width that fits three columns placed 50 pixels apart.
        return 150;
    }

    public void renderImage(Font font, int x, int y, GuiGraphics guiGraphics) {
        int u = y + 10;
        guiGraphics.blitSprite(CRIT, x, u, 0, 8, 10);

        double critChance = 0.0;
        // Adds every modifier amount whose attribute is crit chance, whatever its operation.
        // Amounts of 5.0 and 2.5 show as 7.5%, and no matching modifiers show as 0.0%.
        for(ItemAttributeModifiers.Entry entry : component.sword().getAttributeModifiers().modifiers()) {
            if(entry.attribute().equals(AttributeRegistry.CRITICAL_CHANCE)) {
                critChance += entry.modifier().amount();
            }
        }
        // The text sits 12 pixels right of the icon and 2 lower. It is batched into the GUI buffer
        // with the current pose matrix.
        font.drawInBatch(Component.literal(critChance + "%").withStyle(ChatFormatting.GOLD), x + 12, u + 2, (0xFFFFFF), true, guiGraphics.pose().last().pose(), guiGraphics.bufferSource(), Font.DisplayMode.SEE_THROUGH, 1, 1);

        // The bleed column starts 50 pixels right of the crit column and repeats the same summing
        // pattern.
        guiGraphics.blitSprite(BLEED, x+50, u, 8, 10);

        double bleedChance = 0.0;
        for(ItemAttributeModifiers.Entry entry : component.sword().getAttributeModifiers().modifiers()) {
            if(entry.attribute().equals(AttributeRegistry.BLEED_CHANCE)) {
                bleedChance += entry.modifier().amount();
            }
        }
        font.drawInBatch(Component.literal(bleedChance + "%").withStyle(ChatFormatting.GOLD), x + 62, u + 2, (0xFFFFFF), true, guiGraphics.pose().last().pose(), guiGraphics.bufferSource(), Font.DisplayMode.SEE_THROUGH, 1, 1);

        // The poison column sits 100 pixels right of the first.
        guiGraphics.blitSprite(POISON, x+100, u, 8, 10);

        double poisonChance = 0.0;
        for(ItemAttributeModifiers.Entry entry : component.sword().getAttributeModifiers().modifiers()) {
            if(entry.attribute().equals(AttributeRegistry.POISON_CHANCE)) {
                poisonChance += entry.modifier().amount();
            }
        }
        font.drawInBatch(Component.literal(poisonChance + "%").withStyle(ChatFormatting.GOLD), x + 112, u + 2, (0xFFFFFF), true, guiGraphics.pose().last().pose(), guiGraphics.bufferSource(), Font.DisplayMode.SEE_THROUGH, 1, 1);
    }

    public record WeaponAttributesComponent(ItemStack sword) implements TooltipComponent {
    }
}
