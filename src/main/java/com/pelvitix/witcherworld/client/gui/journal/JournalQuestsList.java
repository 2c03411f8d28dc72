/*
 * Lists the player's quests as buttons on a JournalScreen and lets picking one select it for the
 * description list. updateList rebuilds the entries from the player's QUESTS data attachment, with
 * one QuestEntry and one JournalButton per quest. Pressing a button writes the quest into the
 * screen's quest field, scrolls the screen's questSteps list back to the top and refreshes it.
 */
package com.pelvitix.witcherworld.client.gui.journal;

import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class JournalQuestsList extends ContainerObjectSelectionList<JournalQuestsList.Entry>
{
    final JournalScreen journalScreen;

    public JournalQuestsList(JournalScreen journalScreen, int pWidth, int pHeight, Minecraft minecraft) {
        // Rows are 20 px tall and the list starts a quarter of the screen height minus 10 px down,
        // which is 70 px above where the description list starts.
        super(minecraft, pWidth, pHeight, journalScreen.height /4-10, 20);
        this.journalScreen = journalScreen;
        setRenderHeader(false, 0);
        
        this.updateList(journalScreen);
    }

    public void updateList(JournalScreen journalScreen)
    {
        // Clearing first means repeated calls rebuild the rows instead of adding duplicates; row
        // order follows the attachment's iteration order.
        this.clearEntries();

        // The attachment is copied into a new list before rows are added, and minecraft.player
        // must exist when this runs, including from the constructor.
        var quests = new ArrayList<Quest>(minecraft.player.getData(AttachmentsRegistry.QUESTS));

        quests.forEach(quest -> this.addEntry(new QuestEntry(quest)));
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        super.renderWidget(guiGraphics, pMouseX, pMouseY, pPartialTick);
    }

    protected boolean scrollbarVisible() {
        return false;
    }

    @Override
    protected void renderListBackground(GuiGraphics pGuiGraphics) {
        RenderSystem.enableBlend();

        ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/bestiary_list_background.png");

        pGuiGraphics.blit(texture, this.getX(), this.getY(), this.getRight(), this.getBottom() + (int)this.getScrollAmount(),
                this.getWidth(), this.getHeight(), 32, 32);
        RenderSystem.disableBlend();

    }

    @Override
    protected void renderListSeparators(GuiGraphics pGuiGraphics) {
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
        private final JournalButton entryButton;
        private final Quest quest;

        public QuestEntry(Quest quest) {
            this.quest = quest;
            // The label is a copy of the quest name, and the quest is passed along so the button
            // shows its category icon.
            this.entryButton = new JournalButton(0, 0, 114, 20, quest.getName().copy(), (button) -> {
                // Order matters: the quest is set before updateDescription, which reads it back
                // from the screen.
                journalScreen.quest = quest;
                journalScreen.questSteps.setScrollAmount(0.0F);
                journalScreen.questSteps.updateDescription(journalScreen);
            }, quest);
        }

        @Override
        public void render(GuiGraphics guiGraphics, int pIndex, int pTop, int pLeft, int pWidth, int pHeight, int pMouseX, int pMouseY, boolean pIsMouseOver, float pPartialTick) {
            // Every row's button is placed at the same x, 123 px left of the screen centre, with y
            // measured from the bottom of the row area the list passes in.
            this.entryButton.setX(journalScreen.width / 2 - 123);
            this.entryButton.setY(pTop + pHeight - 18);
            this.entryButton.render(guiGraphics, pMouseX, pMouseY, pPartialTick);
        }


        public boolean changeFocus(boolean pFocusForward) {
            return false;
        }

        @Override
        public List<? extends GuiEventListener> children() {
            // Exposing the button as a child lets the container list route clicks and focus to it.
            return ImmutableList.of(this.entryButton);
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
                    // Narration reads the quest name as the title.
                    pNarrationElementOutput.add(NarratedElementType.TITLE, quest.getName());
                }
            });
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static abstract class Entry extends ContainerObjectSelectionList.Entry<JournalQuestsList.Entry> {
    }
}
