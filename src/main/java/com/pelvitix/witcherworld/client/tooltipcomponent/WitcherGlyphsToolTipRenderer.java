/*
 * Draws a witcher armor piece's glyph slots in a tooltip: a header, slot backgrounds up to the
 * armor's glyph limit, and the stored glyphs inside them. Grid columns and rows come from the
 * stored glyph count, and getHeight and renderImage both use them.
 */
package com.pelvitix.witcherworld.client.tooltipcomponent;

import com.pelvitix.witcherworld.common.datacomponents.ItemGlyphs;
import com.pelvitix.witcherworld.common.item.armor.WitcherArmor;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;

import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

public class WitcherGlyphsToolTipRenderer implements ClientTooltipComponent {
    public static final ResourceLocation SLOT = ResourceLocation.fromNamespaceAndPath("witcherworld","widget/item/slot/slot_icon");
    private final WeaponGlyphComponent component;
    private final ItemGlyphs runes;
    private final int spacing;

    public WitcherGlyphsToolTipRenderer(WeaponGlyphComponent component) {
        Objects.requireNonNull(Minecraft.getInstance().font);
        spacing = 9 + 2;
        this.component = component;
        // Read once from the stack. The grid methods call size() on it, so the stack must carry
        // this component.
        this.runes = component.armor().get(DataComponentRegistry.ITEM_GLYPHS);
    }

    public int getHeight() {
        // Casts the item to WitcherArmor. Armor with no glyph limit takes no height; otherwise
        // each grid row takes 30 pixels.
        if(((WitcherArmor)component.armor().getItem()).getMaxGlyphs() > 0)
            return gridSizeY() * 30;
        else return 0;
    }

    public int getWidth(Font font) {
        return gridSizeX() * 18 + 2;
    }

    private int gridSizeX() {
        // At least 3 columns, else the ceiling of the square root of count plus one: 8 glyphs give
        // 3 columns, 9 glyphs give 4.
        return Math.max(3, (int)Math.ceil(Math.sqrt((double)this.runes.size() + 1.0)));
    }

    private int gridSizeY() {
        // With nothing stored, one empty row is still shown if the armor accepts glyphs.
        if(this.runes.size() == 0.0f) {
            if(((WitcherArmor)component.armor().getItem()).getMaxGlyphs() == 0)
                return 0;
            else return 1;
        }
        // Each row holds as many glyphs as there are columns, so 4 glyphs over 3 columns need 2
        // rows.
        return (int)Math.ceil(this.runes.size() / (double)this.gridSizeX());
    }

    @Override
    public void renderText(Font font, int x, int y, Matrix4f matrix, MultiBufferSource.BufferSource bufferSource) {
        if(((WitcherArmor)component.armor().getItem()).getMaxGlyphs() > 0)
            font.drawInBatch(Component.translatable("witcherworld.glyphs").withStyle(ChatFormatting.BLUE), x, y, (0xFFFFFF), true, matrix, bufferSource, Font.DisplayMode.SEE_THROUGH, 1, 1);
        ClientTooltipComponent.super.renderText(font, x, y, matrix, bufferSource);
    }


    public void renderImage(Font font, int x, int y, GuiGraphics guiGraphics) {
        int i = this.gridSizeX();
        int j = this.gridSizeY();
        int k = 0;
        int u = y + 10;

        for (int l = 0; l < j; l++) {
            for (int i1 = 0; i1 < i; i1++) {
                // Cells are 23 pixels apart, and each is drawn 10 pixels lower to leave room for
                // the header line.
                int j1 = x + i1 * 23 + 1;
                int k1 = y + l * 23 + 1;
                u = y + 20 + l + 23 + 1;
                // k counts cells row by row. Backgrounds stop at the glyph limit, while renderSlot
                // draws an item only where one is stored.
                if(k < ((WitcherArmor)component.armor().getItem()).getMaxGlyphs())
                    guiGraphics.blitSprite(SLOT, j1, k1 + 10, 22, 22);
                this.renderSlot(j1, k1 + 10,  k++, font, guiGraphics, 0);
            }
        }
    }

    private void renderSlot(int x, int y, int itemIndex, Font font, GuiGraphics guiGraphics, int unused) {
        if (itemIndex < this.runes.size()) {
            ItemStack itemstack = this.runes.getItemUnsafe(itemIndex);
            // The item is inset 3 pixels inside the 22-pixel slot, and its index is passed as the
            // render seed.
            guiGraphics.renderItem(itemstack, x + 3, y + 3, itemIndex);
            guiGraphics.renderItemDecorations(font, itemstack, x + 3, y + 3);
        }
    }

    public record WeaponGlyphComponent(ItemStack armor) implements TooltipComponent {
    }
}
