// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.components.AbstractWidget: only what WitcherWorld uses.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/** Keeps position, size, message, tooltip and state; draws nothing. */
public abstract class AbstractWidget implements Renderable, GuiEventListener, NarratableEntry {
    protected int width;
    protected int height;
    private int x;
    private int y;
    private Component message;
    protected boolean isHovered;
    public boolean active = true;
    public boolean visible = true;
    protected float alpha = 1.0F;
    private boolean focused;
    private Tooltip tooltip;
    protected int packedFGColor = -1;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /**
     * Sets the hover flag from the bounds alone and refreshes no tooltip; Minecraft also updates
     * the tooltip each frame.
     */
    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;
        isHovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        renderWidget(guiGraphics, mouseX, mouseY, partialTick);
    }

    protected abstract void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick);

    /**
     * Draws nothing; Minecraft draws text that scrolls when it is too wide.
     */
    protected void renderScrollingString(GuiGraphics guiGraphics, Font font, int width, int color) {
    }

    protected abstract void updateWidgetNarration(NarrationElementOutput narrationElementOutput);

    @Override
    public void updateNarration(NarrationElementOutput narrationElementOutput) {
        updateWidgetNarration(narrationElementOutput);
    }

    @Override
    public NarrationPriority narrationPriority() {
        if (focused) return NarrationPriority.FOCUSED;
        return isHovered ? NarrationPriority.HOVERED : NarrationPriority.NONE;
    }

    /**
     * Adds nothing here; Minecraft adds the title and a usage hint.
     */
    protected void defaultButtonNarrationText(NarrationElementOutput narrationElementOutput) {
    }

    public void onClick(double mouseX, double mouseY) {
    }

    /**
     * No click sound plays here; Minecraft plays one before onClick.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (active && visible && button == 0 && clicked(mouseX, mouseY)) {
            onClick(mouseX, mouseY);
            return true;
        }
        return false;
    }

    protected boolean clicked(double mouseX, double mouseY) {
        return isMouseOver(mouseX, mouseY);
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return active && visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public boolean isHovered() {
        return isHovered;
    }

    public boolean isHoveredOrFocused() {
        return isHovered || focused;
    }

    @Override
    public boolean isActive() {
        return visible && active;
    }

    @Override
    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean isFocused() {
        return focused;
    }

    /**
     * Only stored here; Minecraft shows it while the widget is hovered or focused.
     */
    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public int getFGColor() {
        return packedFGColor != -1 ? packedFGColor : (active ? 0xFFFFFF : 0xA0A0A0);
    }

    public void setFGColor(int color) {
        this.packedFGColor = color;
    }
}
