/*
 * Defines a dialogue entry as either plain text or a quest offer, each with a list of conditions,
 * a client-side draw method and a click handler. The default methods hold the shared drawing work.
 * renderTextBox fills the translucent background. renderNormalText draws the speaker's name and
 * then wraps the dialogue below it, shrinking the text when it would overflow. The two isMouseOver
 * overloads give the rectangle hit test that the click handlers use.
 */
package com.pelvitix.witcherworld.core.dialogue.entries;

import com.pelvitix.witcherworld.core.dialogue.conditions.IDialogueEntryCondition;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public sealed interface IDialogueEntry permits TextEntry, QuestEntry {

    /**
     * Returns the conditions attached to this entry, which the codecs of both implementations
     * default to an empty list when the data omits them.
     */
    List<IDialogueEntryCondition> getConditions();

    /**
     * The height argument is used as the bottom y coordinate of the box, not as a span from y; the
     * default helpers draw down to height minus padding.
     */
    @OnlyIn(Dist.CLIENT)
    void render(GuiGraphics guiGraphics, Font font, int x, int y, int boxWidth, int padding, int height, int mouseX, int mouseY, float partialTicks, Entity entity);

    /**
     * Implementations return true when they treat the click as handled.
     */
    @OnlyIn(Dist.CLIENT)
    boolean onClick(Screen screen, Player player, int x, int y, double mouseX, double mouseY, int button);

    @OnlyIn(Dist.CLIENT)
    default void renderNormalText(GuiGraphics guiGraphics, Font font, int x, int y, int boxWidth, int padding, int height, int mouseX, int mouseY, float partialTicks, String dialogueText, Entity entity) {
        int textX = x + padding;
        int textY = y + padding;
        int textWidth = boxWidth - 2 * padding;

        // Strip the level suffix from the entity's display name
        String fullDisplayName = entity.getDisplayName().getString();
        // The name is cut at the first occurrence of the word, so "Bandit Level 3" becomes
        // "Bandit"; a name without it is used unchanged.
        int levelIndex = fullDisplayName.indexOf("Level");
        String mobName;

        if (levelIndex != -1) {
            mobName = fullDisplayName.substring(0, levelIndex).trim();
        } else {
            mobName = fullDisplayName;
        }

        guiGraphics.drawString(font, mobName, textX, textY - 3, 0xFFFFFF, true);
        // The dialogue starts one font line plus two pixels below the name row.
        int dialogueTextY = textY + font.lineHeight + 2;

        // Space left for the text, measured from where the dialogue starts down to the bottom edge
        // of the box.
        int maxDialogueHeight = height - padding - dialogueTextY;

        List<FormattedCharSequence> wrappedText = font.split(Component.literal(dialogueText), textWidth);
        int requiredHeight = wrappedText.size() * font.lineHeight;

        // Shrink the text so it fits into the available height
        if (requiredHeight > maxDialogueHeight) {
            // Scale is the ratio of available to needed height. For example, with a 9 pixel line
            // height, 6 wrapped lines need 54 pixels; if only 36 fit, the scale is about 0.67.
            float scale = (float) maxDialogueHeight / requiredHeight;

            guiGraphics.pose().pushPose();
            guiGraphics.pose().translate(textX, dialogueTextY, 0);
            guiGraphics.pose().scale(scale, scale, 1.0f);

            // The wrap width is divided by the scale so the lines still span textWidth on screen
            // once the pose scale is applied. A 200 pixel width at scale 0.67 rewraps at about
            // 300.
            int scaledTextWidth = (int) (textWidth / scale);
            List<FormattedCharSequence> scaledWrappedText = font.split(Component.literal(dialogueText), scaledTextWidth);

            for (int i = 0; i < scaledWrappedText.size(); i++) {
                FormattedCharSequence sequence = scaledWrappedText.get(i);
                guiGraphics.drawString(font, sequence, 0, i * font.lineHeight, 0xFFFFFF, true);
            }

            guiGraphics.pose().popPose();
        } else {
            for (int i = 0; i < wrappedText.size(); i++) {
                FormattedCharSequence sequence = wrappedText.get(i);
                guiGraphics.drawString(font, sequence, textX, dialogueTextY + i * font.lineHeight, 0xFFFFFF, true);
            }
        }

        // Draws a white marker glyph ten pixels in from the box's right and bottom edges.
        guiGraphics.drawString(font, "\u25BC", x + boxWidth - 10, height - padding - 10, 0xFFFFFF);
    }

    @OnlyIn(Dist.CLIENT)
    default void renderTextBox(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks, int x, int y, int boxWidth, int height, int padding) {
        // The alpha byte 0xC0 makes the black fill semi-transparent, so the world stays faintly
        // visible behind the box.
        guiGraphics.fill(x, y, x + boxWidth, height - padding, 0xC0000000);
    }

    @OnlyIn(Dist.CLIENT)
    default boolean isMouseOver(double mouseX, double mouseY, Button butt)
    {
        // Left and top edges count as inside and the right and bottom edges do not, so adjacent
        // buttons never both claim a point.
        return mouseX >= butt.getX() && mouseY >= butt.getY() && mouseX < butt.getX() + butt.getWidth() && mouseY < butt.getY() + butt.getHeight();
    }

    @OnlyIn(Dist.CLIENT)
    default boolean isMouseOver(double mouseX, double mouseY, QuestEntryButton butt)
    {
        return mouseX >= butt.getX() && mouseY >= butt.getY() && mouseX < butt.getX() + butt.getWidth() && mouseY < butt.getY() + butt.getHeight();
    }
}
