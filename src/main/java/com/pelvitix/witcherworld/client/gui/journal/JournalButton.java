/*
 * Draws a journal list button from bestiary sprites, optionally with a quest category icon tinted
 * in that category's colour, and a label shrunk to fit the button. renderWidget draws the sprite
 * and the icon, then calls renderString, which draws the text through the overridden
 * renderScrollingString.
 */
package com.pelvitix.witcherworld.client.gui.journal;

import com.pelvitix.bjornlib.quest.types.Quest;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FastColor;

import org.jetbrains.annotations.Nullable;

public class JournalButton extends Button {

    /**
     * May be null; without a quest no icon is drawn and the label is not shifted right.
     */
    Quest quest;
    /**
     * Normal, disabled and highlighted sprites, chosen from the active state and from hover or
     * focus.
     */
    protected static final WidgetSprites SPRITES = new WidgetSprites(ResourceLocation.fromNamespaceAndPath("witcherworld", "widget/bestiary/button"), ResourceLocation.fromNamespaceAndPath("witcherworld", "widget/bestiary/button_disabled"), ResourceLocation.fromNamespaceAndPath("witcherworld", "widget/bestiary/button_highlighted"));

    public JournalButton(int pX, int pY, int pWidth, int pHeight, Component pMessage, OnPress pOnPress, @Nullable Quest quest) {
        super(pX, pY, pWidth, pHeight, pMessage, pOnPress, DEFAULT_NARRATION);
        this.quest = quest;
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        Minecraft minecraft = Minecraft.getInstance();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, this.alpha);
        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();

        guiGraphics.blitSprite(SPRITES.get(this.active, this.isHoveredOrFocused()), this.getX(), this.getY(), this.getWidth(), this.getHeight());

        if(quest != null) {
            // Each channel of the category colour is scaled from 0–255 to 0–1 to tint the icon,
            // and the tint is reset to white straight after.
            guiGraphics.setColor(FastColor.ARGB32.red(quest.getQuestCategory().getColor()) / 255f,
                    FastColor.ARGB32.green(quest.getQuestCategory().getColor()) / 255f,
                    FastColor.ARGB32.blue(quest.getQuestCategory().getColor()) / 255f, 255f);

            // The icon is drawn 9 by 9 from the whole 16 by 16 texture, 2 px in from the left edge
            // and 5 px down from the top.
            guiGraphics.blit(quest.getQuestCategory().getIconTexture(), this.getX() + 2, this.getY() + 5, 9, 9, 0, 0, 16, 16, 16, 16);
            guiGraphics.setColor(1,1,1,1);
        }

        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        this.getFGColor();
        this.renderString(guiGraphics, minecraft.font, 0);
    }

    /**
     * Returns a row offset in steps of 20 px: 0 when inactive, 40 when hovered, 20 otherwise.
     */
    private int getTextureY() {
        int i = 1;
        if (!this.active) {
            i = 0;
        } else if (this.isHovered()) {
            i = 2;
        }

        return i * 20;
    }

    @Override
    protected void renderScrollingString(GuiGraphics pGuiGraphics, Font pFont, int pWidth, int pColor) {
        var message = getMessage().getString();
        // Text space is the width less 15 px; for a 114 px button that is 99, so a 132 px label
        // gets scale 0.75 while shorter labels keep scale 1.
        int buttonWidth = this.width -6 - 9;
        int textWidth = pFont.width(message);

        float scale = textWidth > buttonWidth ? ((float)buttonWidth / (float)textWidth) : 1F;

        pGuiGraphics.pose().pushPose();
        pGuiGraphics.pose().scale(scale, scale, 1);

        int extra = (quest == null) ? 0 : 5;

        // Positions are divided by the scale because they are applied inside the scaled pose; the
        // centre moves 5 px right when an icon is present.
        float x = (getX() + extra + width / 2) / scale - textWidth / 2;
        float y = (getY() + 1 + (height - 8) / 2) / scale;
        pGuiGraphics.drawString(pFont, this.getMessage(), (int)x, (int)y, 0, false);

        pGuiGraphics.pose().popPose();

    }
}
