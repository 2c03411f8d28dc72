/*
 * Draws one accept or reject choice as a vanilla button sprite with a centred white label. The
 * sprite follows the widget's active flag and its hover or focus state.
 */
package com.pelvitix.witcherworld.core.dialogue.entries;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Accept / reject button of a quest offer. It has no press action: QuestEntry hit-tests clicks
 * itself with isMouseOver, so this widget only draws.
 */
public class QuestEntryButton extends AbstractWidget {
    /**
     * Three vanilla sprites, normal, disabled and highlighted, chosen in renderWidget by the
     * active flag and hover or focus.
     */
    private static final WidgetSprites SPRITES = new WidgetSprites(ResourceLocation.withDefaultNamespace("widget/button"), ResourceLocation.withDefaultNamespace("widget/button_disabled"), ResourceLocation.withDefaultNamespace("widget/button_highlighted"));

    public QuestEntryButton(int x, int y, int width, int height, String label) {
        super(x, y, width, height, Component.literal(label));
    }

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The sprite is stretched to the widget's full bounds.
        guiGraphics.blitSprite(SPRITES.get(this.active, this.isHoveredOrFocused()), this.getX(), this.getY(), this.getWidth(), this.getHeight());
        // (height - 8) / 2 centres text treated as 8 pixels tall; for example, height 20 places it
        // 6 pixels down.
        guiGraphics.drawCenteredString(Minecraft.getInstance().font, this.getMessage(), this.getX() + this.getWidth() / 2, this.getY() + (this.getHeight() - 8) / 2, 0xFFFFFF);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
        // Narrates as a standard button, reading the label.
        this.defaultButtonNarrationText(narrationElementOutput);
    }
}
