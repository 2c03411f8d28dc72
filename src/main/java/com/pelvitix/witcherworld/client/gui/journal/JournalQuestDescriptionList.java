/*
 * Displays, in a list with no scrollbar, the next pending steps of the quest selected on a
 * JournalScreen. The screen's quest field drives it: updateDescription reads that quest, asks it
 * for the player's pending steps and puts them all into one QuestEntry. That entry draws each
 * step's wrapped description, followed by the step's own rendering at reduced scale.
 * JournalQuestsList calls updateDescription when a quest button is pressed.
 */
package com.pelvitix.witcherworld.client.gui.journal;

import com.pelvitix.bjornlib.quest.steps.QuestStep;
import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.narration.NarrationThunk;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class JournalQuestDescriptionList extends ContainerObjectSelectionList<JournalQuestDescriptionList.Entry>
{
    /**
     * Source of the selected quest and of the screen width used to place the text.
     */
    final JournalScreen journalScreen;

    public JournalQuestDescriptionList(JournalScreen journalScreen, int pWidth, int pHeight, Minecraft minecraft) {
        // The list starts a quarter of the screen height plus 60 px down, and its single entry
        // gets 100 px of height.
        super(minecraft, pWidth, pHeight, journalScreen.height /4+60, 100);
        this.journalScreen = journalScreen;
        setRenderHeader(false, 0);

        updateDescription(journalScreen);
    }

    public void updateDescription(JournalScreen journalScreen)
    {
        // With no quest selected the current entries are kept as they are; otherwise they are
        // replaced by exactly one entry holding every pending step.
        if (this.journalScreen.quest != null) {
            this.clearEntries();
            var nextSteps = this.journalScreen.quest.getNextPendingSteps(Minecraft.getInstance().player);

            var entry = new QuestEntry(nextSteps);
            this.addEntry(entry);
        }
    }

    protected boolean scrollbarVisible() {
        return false;
    }

    @Override
    protected int getMaxPosition() {
        // Fixed scroll extent of 1000 px, whatever height the steps actually take when drawn.
        return 1000;
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        super.renderWidget(guiGraphics, pMouseX, pMouseY, pPartialTick);
    }

    @Override
    protected void renderListBackground(GuiGraphics pGuiGraphics) {
        RenderSystem.enableBlend();

        ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/bestiary_list_background.png");

        // The v offset includes the scroll amount, so the tiled 32 by 32 background moves along
        // with the content as it scrolls.
        pGuiGraphics.blit(texture, this.getX(), this.getY(), this.getRight(), this.getBottom() + (int)this.getScrollAmount(),
                this.getWidth(), this.getHeight(), 32, 32);
        RenderSystem.disableBlend();

    }

    @Override
    protected void renderListSeparators(GuiGraphics pGuiGraphics) {
        // Separators are drawn at 20% opacity; the colour is reset afterwards so later drawing is
        // not faded.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 0.2F);
        super.renderListSeparators(pGuiGraphics);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public boolean mouseClicked(double pMouseX, double pMouseY, int pButton) {
        return super.mouseClicked(pMouseX, pMouseY, pButton);
    }

    @Override
    public boolean mouseScrolled(double pMouseX, double pMouseY, double pScrollX, double pScrollY) {
        return super.mouseScrolled(pMouseX, pMouseY, pScrollX, pScrollY);
    }

    @OnlyIn(Dist.CLIENT)
    public class QuestEntry extends Entry {

        private final List<QuestStep> steps;

        public QuestEntry(List<QuestStep> step) {
            this.steps = step;
        }

        @Override
        public void render(GuiGraphics guiGraphics, int pIndex, int pTop, int pLeft, int pWidth, int pHeight, int pMouseX, int pMouseY, boolean pIsMouseOver, float pPartialTick) {
            // Running y position in unscaled screen units, shared by the description lines and the
            // step renderings.
            float sy = pTop;

            for (QuestStep step : steps) {
                guiGraphics.pose().pushPose();
                guiGraphics.pose().scale(0.7f, 0.7f, 0.7f);
                // Lines wrap at 170 px in the 0.7 scaled space, about 119 screen pixels, and at
                // most 13 lines are drawn per step.
                int len = 170;
                List<FormattedCharSequence> lines = Minecraft.getInstance().font.split(step.getDescription(), len);

                int max = Math.min(13, lines.size());
                for (int i = 0; i < max; i++) {
                    FormattedCharSequence line = lines.get(i);

                    // Coordinates are divided by 0.7 so that after the pose scale the text lands
                    // at screen x width/2 + 10 and screen y sy; the translate is undone after each
                    // line.
                    float x = (journalScreen.width / 2 + 10) / 0.7f;
                    float y = sy / 0.7f;

                    guiGraphics.pose().translate(x, y, 0);
                    // A blank description draws nothing, but the loop still advances sy for each
                    // line it was split into.
                    if (!step.getDescription().getString().isBlank())
                        guiGraphics.drawString(minecraft.font, line, 0, 0, 0x00000000, false);
                    guiGraphics.pose().translate(-x, -y, 0);

                    sy += 6.2999997f;
                }
                guiGraphics.pose().popPose();

                // Subtracting -3.7 adds a 3.7 px gap before the step's own rendering.
                sy -= -3.7000003f;
                sy = step.renderStepWithMargin(guiGraphics, journalScreen.width / 2 + 10, (int) sy, 0, false, 118, 0.65f);
                // The returned y is padded by 6 and multiplied by 0.65 to give the start of the
                // next step's description; a return of 200 gives about 133.9.
                sy = (sy + 6f) * 0.65f;
            }
        }

        public boolean changeFocus(boolean pFocusForward) {
            return false;
        }

        @Override
        public List<? extends GuiEventListener> children() {
            // No child widgets, so the entry takes no clicks or focus.
            return ImmutableList.of();
        }

        @Override
        public List<? extends NarratableEntry> narratables() {
            return ImmutableList.of(new NarratableEntry() {
                @Override
                public NarrationPriority narrationPriority() {
                    return NarrationPriority.HOVERED;
                }

                @Override
                public void updateNarration(NarrationElementOutput pNarrationElementOutput) {
                    // Narrated as a title with no text.
                    pNarrationElementOutput.add(NarratedElementType.TITLE, NarrationThunk.EMPTY);
                }
            });
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static abstract class Entry extends ContainerObjectSelectionList.Entry<JournalQuestDescriptionList.Entry> {
    }
}
