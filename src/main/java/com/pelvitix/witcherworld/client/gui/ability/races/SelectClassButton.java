/*
 * Builds and draws a class card. The nested Builder collects the message, press action, bounds and
 * player class, and build passes itself to the protected constructor, which gives the button
 * fields to Button and keeps the class. renderWidget paints the card itself in place of the
 * vanilla button sprite.
 */
package com.pelvitix.witcherworld.client.gui.ability.races;

import com.pelvitix.witcherworld.core.classes.AbstractPlayerClass;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Large class card on the class and race selector: a framed panel with the class name, carrying
 * the class it selects.
 */
@OnlyIn(Dist.CLIENT)
public class SelectClassButton extends Button {
    /**
     * The class the card carries; null if the builder's playerClass was never called.
     */
    AbstractPlayerClass playerClass;

    public static SelectClassButton.Builder buttonBuilder(Component messageText, Button.OnPress onPressAction) {
        return new SelectClassButton.Builder(messageText, onPressAction);
    }

    protected SelectClassButton(SelectClassButton.Builder builder) {
        super(builder.x, builder.y, builder.width, builder.height, builder.message, builder.onPress, DEFAULT_NARRATION);
        this.playerClass = builder.playerClass;
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Gold frame, brighter while hovered or focused.
        int border = this.isHoveredOrFocused() ? 0xFFE0C080 : 0xFF806040;
        // The frame fills the whole rectangle, and the dark fill inset by 2 on every side leaves a
        // 2-pixel border.
        guiGraphics.fill(this.getX(), this.getY(), this.getX() + this.width, this.getY() + this.height, border);
        guiGraphics.fill(this.getX() + 2, this.getY() + 2, this.getX() + this.width - 2, this.getY() + this.height - 2, 0xE0101010);
        // Label centred horizontally, 10 pixels below the top, and grey when the card is inactive.
        guiGraphics.drawCenteredString(Minecraft.getInstance().font, this.getMessage(), this.getX() + this.width / 2, this.getY() + 10, this.active ? 0xFFFFFF : 0xA0A0A0);
    }

    @OnlyIn(Dist.CLIENT)
    public static class Builder {
        private final Component message;
        private final Button.OnPress onPress;
        private int x;
        private int y;
        /**
         * Cards are 120 x 160 unless bounds is called, and x and y stay 0 until then.
         */
        private int width = 120;
        private int height = 160;
        private AbstractPlayerClass playerClass;

        public Builder(Component messageText, Button.OnPress onPressAction) {
            this.message = messageText;
            this.onPress = onPressAction;
        }

        public SelectClassButton.Builder bounds(int boundsX, int boundsY, int boundsWidth, int boundsHeight) {
            this.x = boundsX;
            this.y = boundsY;
            this.width = boundsWidth;
            this.height = boundsHeight;
            return this;
        }

        public SelectClassButton.Builder playerClass(AbstractPlayerClass playerClass) {
            this.playerClass = playerClass;
            return this;
        }

        public SelectClassButton build() {
            return new SelectClassButton(this);
        }
    }
}
