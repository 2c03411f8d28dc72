package com.pelvitix.witcherworld.client.gui.bestiary;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.client.gui.components.Button;
import net.minecraft.resources.ResourceLocation;

/**
 * Button drawn from one texture region, as the image button of older versions: the hovered
 * state sits yDiffTex pixels below the normal one and the inactive state twice that.
 */
public class LegacyImageButton extends Button {
    private final ResourceLocation texture;
    private final int xTexStart;
    private final int yTexStart;
    private final int yDiffTex;
    private final int textureWidth;
    private final int textureHeight;

    /**
     * Same as the full constructor with a 256x256 texture.
     */
    public LegacyImageButton(int x, int y, int width, int height, int xTexStart, int yTexStart, int yDiffTex, ResourceLocation texture, Button.OnPress onPress) {
        // Also used when the atlas is exactly 256 by 256; other sizes need the full constructor.
        this(x, y, width, height, xTexStart, yTexStart, yDiffTex, texture, 256, 256, onPress);
    }

    public LegacyImageButton(int x, int y, int width, int height, int xTexStart, int yTexStart, int yDiffTex, ResourceLocation texture, int textureWidth, int textureHeight, Button.OnPress onPress) {
        // Empty message: the button has no label.
        super(x, y, width, height, Component.empty(), onPress, DEFAULT_NARRATION);
        this.texture = texture;
        this.xTexStart = xTexStart;
        this.yTexStart = yTexStart;
        this.yDiffTex = yDiffTex;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Inactive wins over hover. With yTexStart 0 and yDiffTex 20, normal reads row 0, hovered
        // row 20 and inactive row 40.
        int v = this.yTexStart;
        if (!this.isActive()) {
            v += this.yDiffTex * 2;
        } else if (this.isHoveredOrFocused()) {
            v += this.yDiffTex;
        }
        // Texture width and height scale the UVs, so they must match the real image size.
        guiGraphics.blit(this.texture, this.getX(), this.getY(), (float) this.xTexStart, (float) v, this.width, this.height, this.textureWidth, this.textureHeight);
    }
}
