// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.components.AbstractSelectionList: only what WitcherWorld uses.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarrationElementOutput;

/** Keeps its entries, size and scroll amount; draws nothing. */
public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> extends AbstractWidget {
    protected final Minecraft minecraft;
    protected final int itemHeight;
    private final List<E> children = new ArrayList<>();
    private double scrollAmount;
    private boolean renderHeader;
    protected int headerHeight;

    public AbstractSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, net.minecraft.network.chat.Component.empty());
        this.minecraft = minecraft;
        this.itemHeight = itemHeight;
    }

    /**
     * Clicks never reach these entries here, since mouseClicked is not overridden; Minecraft
     * passes each click to the entry under the mouse.
     */
    public List<E> children() {
        return children;
    }

    protected void clearEntries() {
        children.clear();
    }

    protected int addEntry(E entry) {
        children.add(entry);
        return children.size() - 1;
    }

    protected int getItemCount() {
        return children.size();
    }

    protected void setRenderHeader(boolean renderHeader, int headerHeight) {
        this.renderHeader = renderHeader;
        this.headerHeight = headerHeight;
    }

    public int getRight() {
        return getX() + width;
    }

    public int getBottom() {
        return getY() + height;
    }

    protected int getMaxPosition() {
        return getItemCount() * itemHeight + headerHeight;
    }

    private int getMaxScroll() {
        return Math.max(0, getMaxPosition() - (height - 4));
    }

    public double getScrollAmount() {
        return scrollAmount;
    }

    public void setScrollAmount(double scroll) {
        this.scrollAmount = Math.max(0, Math.min(scroll, getMaxScroll()));
    }

    protected int getScrollbarPosition() {
        return getX() + width / 2 + 116;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        setScrollAmount(getScrollAmount() - scrollY * itemHeight / 2.0);
        return true;
    }

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    protected void renderListBackground(GuiGraphics guiGraphics) {
    }

    protected void renderListSeparators(GuiGraphics guiGraphics) {
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
    }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        @Override
        public void setFocused(boolean focused) {
        }

        /**
         * Always false here; in Minecraft an entry is focused when its list's focused child is
         * this entry.
         */
        @Override
        public boolean isFocused() {
            return false;
        }

        public abstract void render(GuiGraphics guiGraphics, int index, int top, int left, int width, int height, int mouseX, int mouseY,
                                    boolean hovering, float partialTick);

        /**
         * Always false here; Minecraft asks the list which entry lies under the point.
         */
        @Override
        public boolean isMouseOver(double mouseX, double mouseY) {
            return false;
        }
    }
}
