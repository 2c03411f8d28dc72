/*
 * Draws a sword's rune slots in a tooltip as a grid: a header, slot backgrounds and the stored
 * runes, with the layout worked out from the rune component. Unlike the glyph version, the slot
 * limit is the component's own size, so the number of backgrounds equals the number of stored
 * runes.
 */
package com.pelvitix.witcherworld.client.tooltipcomponent;

import com.pelvitix.witcherworld.common.datacomponents.ItemRunes;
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

public class WitcherRunesToolTipRenderer implements ClientTooltipComponent {
    public static final ResourceLocation SLOT = ResourceLocation.fromNamespaceAndPath("witcherworld","widget/item/slot/slot_icon");
    private final WeaponRunesComponent component;
    private final ItemRunes runes;
    private final int spacing;

    public WitcherRunesToolTipRenderer(WeaponRunesComponent component) {
        Objects.requireNonNull(Minecraft.getInstance().font);
        spacing = 9 + 2;
        this.component = component;
        // Read once from the stack. The grid methods call size() on it, so the sword must carry
        // the rune component.
        this.runes = component.sword().get(DataComponentRegistry.ITEM_RUNES);
    }

    public int getHeight() {
        // No height when the stack has no rune component or an empty one; otherwise each grid row
        // takes 30 pixels.
        if(getMaxRunes(component.sword()) > 0)
            return gridSizeY() * 30;
        else return 0;
    }

    private int getMaxRunes(ItemStack sword) {
        // A missing component counts as zero slots; otherwise the limit is the stored rune count.
        if(!sword.has(DataComponentRegistry.ITEM_RUNES))
            return 0;
        else return sword.get(DataComponentRegistry.ITEM_RUNES).size();
    }

    public int getWidth(Font font) {
        return gridSizeX() * 18 + 2;
    }

    private int gridSizeX() {
        // At least 3 columns, and more only past 8 runes, using the ceiling of the square root of
        // count plus one.
        return Math.max(3, (int)Math.ceil(Math.sqrt((double)this.runes.size() + 1.0)));
    }

    private int gridSizeY() {
        if(this.runes.size() == 0.0f) {
            if(getMaxRunes(component.sword()) == 0)
                return 0;
            else return 1;
        }
        // Two runes give one row over 3 columns: 2 divided by 3, rounded up.
        return (int)Math.ceil(this.runes.size() / (double)this.gridSizeX());
    }

    @Override
    public void renderText(Font font, int x, int y, Matrix4f matrix, MultiBufferSource.BufferSource bufferSource) {
        // The header appears only when the component holds runes.
        if(getMaxRunes(component.sword()) > 0)
            font.drawInBatch(Component.translatable("witcherworld.runestones").withStyle(ChatFormatting.BLUE), x, y, (0xFFFFFF), true, matrix, bufferSource, Font.DisplayMode.SEE_THROUGH, 1, 1);
        ClientTooltipComponent.super.renderText(font, x, y, matrix, bufferSource);
    }


    public void renderImage(Font font, int x, int y, GuiGraphics guiGraphics) {
        int i = this.gridSizeX();
        int j = this.gridSizeY();
        int k = 0;
        int u = y + 10;

        for (int l = 0; l < j; l++) {
            for (int i1 = 0; i1 < i; i1++) {
                // Cells are spaced 23 pixels apart and pushed 10 pixels down to make room for the
                // header line.
                int j1 = x + i1 * 23 + 1;
                int k1 = y + l * 23 + 1;
                u = y + 20 + l + 23 + 1;
                // With 2 runes in a 3-column row, cells 0 and 1 get backgrounds and items, and
                // cell 2 is left blank.
                if(k < getMaxRunes(component.sword()))
                    guiGraphics.blitSprite(SLOT, j1, k1 + 10, 22, 22);
                this.renderSlot(j1, k1 + 10,  k++, font, guiGraphics, 0);
            }
        }
    }

    private void renderSlot(int x, int y, int itemIndex, Font font, GuiGraphics guiGraphics, int unused) {
        if (itemIndex < this.runes.size()) {
            ItemStack itemstack = this.runes.getItemUnsafe(itemIndex);
            // The item is drawn 3 pixels inside its slot, and its index is given as the render
            // seed.
            guiGraphics.renderItem(itemstack, x + 3, y + 3, itemIndex);
            guiGraphics.renderItemDecorations(font, itemstack, x + 3, y + 3);
        }
    }

    public record WeaponRunesComponent(ItemStack sword) implements TooltipComponent {
    }
}
