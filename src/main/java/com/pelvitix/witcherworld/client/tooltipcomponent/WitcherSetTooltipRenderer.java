/*
 * Draws the list of text lines passed in through the record, one line per 11-pixel step, all in a
 * single fixed colour.
 */
package com.pelvitix.witcherworld.client.tooltipcomponent;

import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

import org.joml.Matrix4f;

public class WitcherSetTooltipRenderer implements ClientTooltipComponent {
    private final WitcherSetComponent component;
    private final int spacing;

    public WitcherSetTooltipRenderer(WitcherSetComponent component) {
        Objects.requireNonNull(Minecraft.getInstance().font);
        spacing = 9 + 2;
        this.component = component;
    }

    public int getHeight() {
        // Eleven pixels per line, so three lines need 33.
        return spacing * component.tooltip.size();
    }

    public int getWidth(Font font) {
        int width = 0;
        for (Component text : component.tooltip) {
            // Widest line plus 12 pixels; an empty list gives zero width and zero height.
            width = Math.max(width, font.width(text.getString()) + 12);
        }
        return width;
    }

    @Override
    public void renderText(Font font, int x, int y, Matrix4f matrix, MultiBufferSource.BufferSource bufferSource) {
        // Line i is drawn at y + 1 + 11i with a shadow, in normal display mode, using the
        // full-bright packed light value.
        for(int i = 0; i < component.tooltip.size(); i++)
            font.drawInBatch(component.tooltip.get(i), x, y + 1 + spacing * i, 0x35D4B7, true, matrix, bufferSource, Font.DisplayMode.NORMAL, 0, 15728880);
    }

    public record WitcherSetComponent(List<Component> tooltip) implements TooltipComponent {
    }
}
