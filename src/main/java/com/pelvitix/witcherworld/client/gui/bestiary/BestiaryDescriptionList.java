/*
 * Shows the selected bestiary entry's description as a scrolling list of pre-wrapped text lines.
 * updateDescription reads the entry for the screen's selectedMobId from entriesPool, wraps it to
 * 120 px and replaces the rows. It must therefore run after selectedMobId is set, and again
 * whenever it changes. Rendering, clicks and scrolling are passed to the base list only while a
 * mob is selected.
 */
package com.pelvitix.witcherworld.client.gui.bestiary;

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
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class BestiaryDescriptionList extends ContainerObjectSelectionList<BestiaryDescriptionList.Entry> {

    final BestiaryScreen bestiary;
    /**
     * Page number compared against bestiary.index; replaced by the constructor's id argument.
     */
    public int id = -1;
    int maxNameWidth;
    public BestiaryDescriptionList(BestiaryScreen screen, int width, int height, Minecraft minecraft, int id) {
        // Uses the same top edge as the category pages, with rows 16 px tall.
        super(minecraft, width, height, screen.height / 4 - 10, 16);
        this.bestiary = screen;
        this.id = id;
        this.setRenderHeader(false, 0);
    }

    public void updateDescription(BestiaryScreen screen) {
        String txt = screen.entriesPool.get(screen.selectedMobId).getEntryDescription() + " \n";

        FormattedText formattedtext = FormattedText.of(txt);
        // Wraps to 120 px with the client font, and each wrapped line becomes one row.
        List<FormattedCharSequence> cachedPageComponents = this.minecraft.font.split(formattedtext, 120);
        // Keeps at most 28 lines; for example, a text that wraps to 35 lines shows only its first
        // 28.
        int count = Math.min(28, cachedPageComponents.size());
        // Clearing here replaces the previous mob's rows instead of appending to them.
        this.clearEntries();

        for(int i = 0; i < count; ++i) {
            FormattedCharSequence line = cachedPageComponents.get(i);
            this.addEntry(new BestiaryDescriptionList.CategoryEntry(line));
        }


    }

    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // && groups before ||, so as written the test passes whenever selectedMobId is non-empty,
        // and then the description is drawn.
        if (this.bestiary.index == this.id && !this.bestiary.selectedMobId.isBlank() || !this.bestiary.selectedMobId.isEmpty())
        super.renderWidget(guiGraphics, mouseX, mouseY, partialTick);
    }

    protected void renderListBackground(GuiGraphics guiGraphics) {
        RenderSystem.enableBlend();
        ResourceLocation background = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/bestiary_list_background.png");
        guiGraphics.blit(background, this.getX(), this.getY(), this.getRight(), this.getBottom() + (int) this.getScrollAmount(), this.getWidth(), this.getHeight(), 32, 32);
        RenderSystem.disableBlend();
    }

    protected void renderListSeparators(GuiGraphics guiGraphics) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 0.2F);
        super.renderListSeparators(guiGraphics);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The same grouped condition decides whether clicks reach the base list.
        if (this.bestiary.index == this.id && !this.bestiary.selectedMobId.isBlank() || !this.bestiary.selectedMobId.isEmpty())
        return super.mouseClicked(mouseX, mouseY, button);

        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // The same condition gates scrolling, so wheel input reaches this list only while a mob is
        // selected.
        if (this.bestiary.index == this.id && !this.bestiary.selectedMobId.isBlank() || !this.bestiary.selectedMobId.isEmpty())
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);

        return false;
    }

    /**
     * Returns a constant x for the scrollbar instead of one derived from the list's width.
     */
    protected int getScrollbarPosition() {
        return 99940;
    }


    @OnlyIn(Dist.CLIENT)
    public class CategoryEntry extends BestiaryDescriptionList.Entry {
        /**
         * One wrapped line of description text.
         */
        final FormattedCharSequence name;


        public CategoryEntry(FormattedCharSequence name) {
            this.name = name;
        }

        public void render(GuiGraphics guiGraphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick) {

            guiGraphics.pose().pushPose();
            // x is 8 px right of the screen centre; y is top + height - 9 + 15, which is 22 px
            // below the top for 16 px rows; colour 0 without a shadow draws black text.
            guiGraphics.drawString(BestiaryDescriptionList.this.minecraft.font, this.name, (float) (BestiaryDescriptionList.this.bestiary.width / 2) + 8, (float)(top + height - 9 + 15), 0, false);
            guiGraphics.pose().popPose();
        }

        public boolean changeFocus(boolean focused) {
            return false;
        }

        /**
         * No interactive children, so the rows take no clicks.
         */
        public List<? extends GuiEventListener> children() {
            return ImmutableList.of();
        }

        public List<? extends NarratableEntry> narratables() {
            return ImmutableList.of(new NarratableEntry() {
                public NarratableEntry.NarrationPriority narrationPriority() {
                    return NarratableEntry.NarrationPriority.HOVERED;
                }

                public void updateNarration(NarrationElementOutput output) {
                    // Rows narrate an empty title.
                    output.add(NarratedElementType.TITLE, "");
                }
            });
        }
    }

    @OnlyIn(Dist.CLIENT)
    public abstract static class Entry extends ContainerObjectSelectionList.Entry<BestiaryDescriptionList.Entry> {
        public Entry() {
        }
    }

}
