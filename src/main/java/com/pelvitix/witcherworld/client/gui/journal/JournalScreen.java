/*
 * Draws the quest journal: the player's quests on the left and, for the selected quest, its name,
 * category icon and label, and description on the right, with buttons to make that quest active or
 * clear it. The selected quest is held in the public quest field, which the list widgets and the
 * show button set. Each frame, render reads that field and the player's ACTIVE_QUEST attachment to
 * decide what to draw and which button to enable. Changes go to the client attachments while the
 * screen is open, and onClose sends the active quest and quest list to the server.
 */
package com.pelvitix.witcherworld.client.gui.journal;

import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.witcherworld.client.gui.bestiary.LegacyImageButton;
import com.pelvitix.witcherworld.core.networking.SyncActivePlayerQuestPacket;
import com.pelvitix.witcherworld.core.networking.SyncPlayerQuestListPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.QuestRegistry;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FastColor;
import net.minecraft.util.FormattedCharSequence;
import net.neoforged.neoforge.network.PacketDistributor;

public class JournalScreen extends Screen {
    public Quest quest;
    JournalQuestsList questsList;
    public JournalQuestDescriptionList questSteps;
    LegacyImageButton show;
    JournalButton active;
    JournalButton deactivate;

    public JournalScreen() {
        super(Component.empty());
    }

    @Override
    protected void init() {
        super.init();

        questsList = new JournalQuestsList(this, 118, 150, minecraft);
        questsList.setX(width / 2 - 125);
        // addWidget only registers the list for input; render draws it itself because this screen
        // never calls super.render.
        addWidget(questsList);

        questSteps = new JournalQuestDescriptionList(this, 118, 80, minecraft);
        questSteps.setX(width / 2 + 8);
        addWidget(questSteps);

        // Selects the player's active quest, if any, as the shown quest and refreshes the
        // description list to match.
        show = new LegacyImageButton(0, 0, 23, 27, 290, 0, 28, TEXTURE, 400, 180, (press) -> {
            Quest q1 = minecraft.player.getData(AttachmentsRegistry.ACTIVE_QUEST);
                if (q1 != null) {
                    quest = q1;
                }
            questSteps.updateDescription(this);
        });
        show.setTooltip(Tooltip.create(Component.translatable("witcherworld.ui.active_quest")));
        addRenderableWidget(show);
        show.setPosition((width - 280)/2 - 23, height/4);


        active = new JournalButton(0,0,30,15, Component.literal("✔").withStyle(ChatFormatting.DARK_GREEN),
                (press)->{
            // Makes the shown quest the player's active quest, then rebuilds the quest list so it
            // reflects the change.
            AttachmentsRegistry.activateQuest(minecraft.player, quest);
            questsList.updateList(this);
        },null);
        active.setTooltip(Tooltip.create(Component.translatable("witcherworld.ui.active")));
        addRenderableWidget(active);
        active.setPosition(width/2 + 100, height/4 + 140);

        deactivate = new JournalButton(0,0,30,15, Component.literal("✗").withStyle(ChatFormatting.RED),
                (press)->{
                    AttachmentsRegistry.deactivateQuest(minecraft.player);
                    questsList.updateList(this);
                },null);
        deactivate.setTooltip(Tooltip.create(Component.translatable("witcherworld.ui.deactivate")));
        addRenderableWidget(deactivate);
        // Deactivate shares the activate button's rectangle; render enables and draws only one of
        // the two, so a click there reaches just the enabled one.
        deactivate.setPosition(width/2 + 100, height/4 + 140);

    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.setShaderColor(1,1,1,1);
        int edgeSpacingX = (width - 280) / 2;
        int edgeSpacingY = (height - 180) / 2;
        // Draws a 280 by 180 panel from the left of a 400 by 180 sheet, centred horizontally and
        // 20 pixels above the quarter-height line the other elements are placed from.
        guiGraphics.blit(TEXTURE, edgeSpacingX, height/4 - 20, 0, 0, 280, 180, 400, 180);

        questsList.render(guiGraphics, mouseX, mouseY, partialTick);
        questSteps.render(guiGraphics, mouseX, mouseY, partialTick);

        Quest active = minecraft.player.getData(AttachmentsRegistry.ACTIVE_QUEST);
        // The show button is hidden and disabled unless the player has an active quest whose id is
        // not EMPTY.
        show.visible = active != null && !active.id.equals(QuestRegistry.EMPTY);
        show.active = active != null && !active.id.equals(QuestRegistry.EMPTY);
        show.render(guiGraphics, mouseX, mouseY, partialTick);

        if (quest != null && !quest.id.equals(QuestRegistry.EMPTY)) {

            Quest a = minecraft.player.getData(AttachmentsRegistry.ACTIVE_QUEST);

            if (a != null && a.id.equals(quest.id)) {
                deactivate.active = true;
                this.active.active = false;
                deactivate.render(guiGraphics, mouseX, mouseY, partialTick);
            } else {
                deactivate.active = false;
                this.active.active = true;
                this.active.render(guiGraphics, mouseX, mouseY, partialTick);
            }

            guiGraphics.pose().pushPose();
            int maxWidth = 110;
            int textWidth = font.width(quest.getName().getVisualOrderText());
            // Shrinks long names to fit 110 pixels: a 220-pixel name gets factor 0.5 and is drawn
            // 110 wide, while an 80-pixel name keeps factor 1.
            float scaleFactor = textWidth > maxWidth ? (float) maxWidth / textWidth : 1.0f;

            // Translating before scaling keeps these offsets in screen pixels; subtracting half
            // the scaled width centres the name on x = width/2 + 65.
            guiGraphics.pose().translate(width/2 + 65 - (textWidth * scaleFactor) / 2, height / 4 - 10, 0);
            guiGraphics.pose().scale(scaleFactor, scaleFactor, 1);

            guiGraphics.drawString(font, quest.getName().copy().withStyle(ChatFormatting.UNDERLINE), 0, 0, 9, false);
            guiGraphics.pose().popPose();

            guiGraphics.pose().pushPose();

            guiGraphics.pose().pushPose();

            // Tints the icon blit with the category colour's red, green and blue channels, each
            // converted to the 0 to 1 range; the colour is reset to white right after.
            guiGraphics.setColor(FastColor.ARGB32.red(quest.getQuestCategory().getColor())/255.0F, FastColor.ARGB32.green(quest.getQuestCategory().getColor())/255.0F, FastColor.ARGB32.blue(quest.getQuestCategory().getColor())/255.0F, 255);
            // Draws the whole 16 by 16 category icon squeezed into a 7 by 7 square.
            guiGraphics.blit(quest.getQuestCategory().getIconTexture(), width/2 +8, height/4, 7,7,0, 0, 16, 16, 16, 16);

            guiGraphics.setColor(1,1,1,1);

            guiGraphics.pose().scale(0.7f, 0.7f, 0.7f);
            // The scale is applied first, so the offsets are divided by 0.7 to place the label at
            // screen position (width/2 + 18, height/4 + 1).
            guiGraphics.pose().translate((width / 2 + 18)/0.7f, (height / 4 + 10 - 9)/0.7f, 0);


            guiGraphics.drawString(font, quest.getQuestCategory().getName().copy().withStyle(style -> style.withColor(quest.getQuestCategory().getColor())).getVisualOrderText(), 0, 0, 0, false);
            guiGraphics.pose().popPose();

            float scale = 0.5F;
            // Text is split in half-scale units, so 238 units wrap at 119 screen pixels.
            int wrapWidth = (int) (119/scale);
            float lastY = height/4 + 10;
            List<FormattedCharSequence> cachedPageComponents;
            cachedPageComponents = font.split(quest.getDescription(), wrapWidth);
            // At most 28 lines are drawn, 5 screen pixels apart, so the description fills up to
            // 140 pixels and later lines are cut off.
            int lineCount = Math.min(28, cachedPageComponents.size());

            guiGraphics.pose().pushPose();
            guiGraphics.pose().scale(scale, scale, scale);

            for (int i = 0; i < lineCount; i++) {
                FormattedCharSequence line = cachedPageComponents.get(i);
                // Dividing by the scale places each line at unscaled screen coordinates; the
                // translate is undone after drawing so offsets do not pile up across lines.
                float x = (width/2 + 10)/scale;
                float y = (height/4 + 10 + (i * 5))/scale;
                lastY = y;
                guiGraphics.pose().translate(x,y,0);
                guiGraphics.drawString(minecraft.font, line, 0, 0, 0, false);
                guiGraphics.pose().translate(-x,-y,0);
            }

            guiGraphics.pose().popPose();

            lastY = (lastY + 20)*scale;

            guiGraphics.pose().popPose();
        }
    }

    @Override
    public void onClose() {
        super.onClose();
        // Both packets are sent each time the screen closes, whether or not anything changed.
        Quest quest = minecraft.player.getData(AttachmentsRegistry.ACTIVE_QUEST);
        List<Quest> questList = minecraft.player.getData(AttachmentsRegistry.QUESTS);
        PacketDistributor.sendToServer(new SyncActivePlayerQuestPacket(quest));
        PacketDistributor.sendToServer(new SyncPlayerQuestListPacket(questList));
    }


    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/journal.png");

}
