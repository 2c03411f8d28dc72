/*
 * Draws a combo box whose header shows the selected string and flips an expanded flag when
 * clicked; while expanded, renderWidget paints up to maxVisibleItems rows below the header,
 * starting at scrollOffset. The widget's own bounds cover the header alone, so row clicks and
 * wheel input reach the list only through setSelectedItem and scroll. The item list is kept by
 * reference, so changes the caller makes to it show on the next frame.
 */
package com.pelvitix.witcherworld.client.gui.reputation;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * Combo box. The header row shows the selection and opens or closes the list on a click; the open
 * list shows maxVisibleItems rows below the header and scrolls. The owning screen hit-tests the
 * rows itself and calls setSelectedItem.
 */
public class DropDownBox extends AbstractWidget {
    private final Font font;
    private final List<String> items;
    private final Consumer<String> onSelect;
    final int maxVisibleItems;
    private String selectedItem;
    private boolean expanded;
    /**
     * Index of the first item shown in the open list; scroll keeps it between 0 and items.size() -
     * maxVisibleItems.
     */
    private int scrollOffset;

    public DropDownBox(int x, int y, int width, int height, Font font, List<String> items, Consumer<String> onSelect, int maxVisibleItems) {
        super(x, y, width, height, Component.empty());
        this.font = font;
        this.items = items;
        this.onSelect = onSelect;
        this.maxVisibleItems = maxVisibleItems;
        // An empty list gives an empty selection instead of failing on get(0).
        this.selectedItem = items.isEmpty() ? "" : items.get(0);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public void setSelectedItem(String item) {
        this.selectedItem = item;
        // The callback fires on every call, even when the item equals the current selection.
        this.onSelect.accept(item);
    }

    /**
     * Moves the list one row per scroll step, up for a positive delta, within the list's bounds.
     */
    public void scroll(double delta) {
        // With 10 items and 4 visible rows the offset may reach 6; with fewer items than rows it
        // stays 0.
        int maxOffset = Math.max(0, this.items.size() - this.maxVisibleItems);
        // Signum turns any wheel delta into one row, so a delta of 3.0 still moves one step; at
        // offset 6, a delta of -1.0 gives 7, which is clamped back to 6.
        this.scrollOffset = Math.max(0, Math.min(maxOffset, this.scrollOffset - (int) Math.signum(delta)));
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        this.expanded = !this.expanded;
    }

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        int x = this.getX();
        int y = this.getY();
        guiGraphics.fill(x, y, x + this.width, y + this.height, 0xFF000000);
        guiGraphics.renderOutline(x, y, this.width, this.height, this.isHovered() ? 0xFFFFFFFF : 0xFFA0A0A0);
        guiGraphics.drawString(this.font, this.selectedItem, x + 5, y + (this.height - 8) / 2, 0xFFFFFF);
        guiGraphics.drawString(this.font, this.expanded ? "\u25B2" : "\u25BC", x + this.width - 12, y + (this.height - 8) / 2, 0xFFFFFF);

        if (this.expanded) {
            // With 10 items, offset 6 and 4 visible rows this gives 4 rows, items 6 to 9; near the
            // end it shrinks so get never runs past the list.
            int rows = Math.min(this.maxVisibleItems, this.items.size() - this.scrollOffset);
            for (int i = 0; i < rows; i++) {
                String item = this.items.get(i + this.scrollOffset);
                int rowY = y + this.height * (i + 1);
                // Hover is tested here because the rows lie outside the widget's bounds, where
                // isHovered does not reach.
                boolean hovered = mouseX >= x && mouseX < x + this.width && mouseY >= rowY && mouseY < rowY + this.height;
                guiGraphics.fill(x, rowY, x + this.width, rowY + this.height, hovered ? 0xFF404040 : 0xFF202020);
                // Matching uses equals, so every row holding the selected string is drawn in
                // yellow.
                guiGraphics.drawString(this.font, item, x + 5, rowY + (this.height - 8) / 2, item.equals(this.selectedItem) ? 0xFFFF55 : 0xFFFFFF);
            }
        }
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
        narrationElementOutput.add(NarratedElementType.TITLE, Component.literal(this.selectedItem));
    }
}
