/*
 * Shows a quest offer inside a dialogue. The quest is looked up by id in the quest registry, and
 * its category icon, name and description fill the left side of the box, with Accept and Reject
 * buttons stacked on the right. render places the buttons on every frame, and onClick hit-tests
 * them at those positions, so a click is matched against the most recent layout. Accepting adds
 * the quest to the player's attached data on the client and then sends the active quest and the
 * full quest list to the server.
 */
package com.pelvitix.witcherworld.core.dialogue.entries;

import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.bjornlib.registry.QuestRegistry;
import com.pelvitix.witcherworld.core.dialogue.DialogueCodecs;
import com.pelvitix.witcherworld.core.dialogue.conditions.IDialogueEntryCondition;
import com.pelvitix.witcherworld.core.networking.SyncActivePlayerQuestPacket;
import com.pelvitix.witcherworld.core.networking.SyncPlayerQuestListPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FastColor;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.PacketDistributor;

public record QuestEntry(String text, ResourceLocation questId, List<IDialogueEntryCondition> conditions) implements IDialogueEntry {

    /**
     * Reads the text and questId fields as required; a missing conditions field becomes an empty
     * list.
     */
    public static final Codec<QuestEntry> CODEC = RecordCodecBuilder.create((instance) ->
            instance.group(
                    Codec.STRING.fieldOf("text").forGetter(QuestEntry::text),
                    ResourceLocation.CODEC.fieldOf("questId").forGetter(QuestEntry::questId),
                    DialogueCodecs.DIALOGUE_CONDITION_CODEC.listOf().optionalFieldOf("conditions", new ArrayList<>()).forGetter(QuestEntry::conditions)
            ).apply(instance, QuestEntry::new)
    );

    /**
     * Network form of the entry, built from the same Codec, so the wire format follows the
     * JSON-style field layout.
     */
    public static final StreamCodec<ByteBuf, QuestEntry> STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC);

    /**
     * Both buttons are static, so every QuestEntry shares the same two instances and their
     * positions.
     */
    static QuestEntryButton abutton = new QuestEntryButton(0, 0, 100,20, "Accept");

    static QuestEntryButton rbutton = new QuestEntryButton(0, 0, 100,20, "Reject");

    @Override
    @OnlyIn(Dist.CLIENT)
    public void render(GuiGraphics guiGraphics, Font font, int x, int y, int boxWidth, int padding, int height, int mouseX, int mouseY, float partialTicks, Entity entity) {
        renderTextBox(guiGraphics, mouseX, mouseY, partialTicks, x, y, boxWidth, height, padding);
        // The width is reduced by 120 so that the quest text wraps before the 100 pixel button
        // column and its 10 pixel margin.
        renderQuestText(guiGraphics, font, x, y, boxWidth - 120, padding, height, mouseX,mouseY,partialTicks, entity);
        // The Accept button sits 3 pixels below the top and the Reject button 23 pixels below it,
        // which leaves a 3 pixel gap between the 20 pixel tall buttons.
        abutton.setPosition(x + boxWidth - 110, y + 3);
        rbutton.setPosition(x + boxWidth - 110, y + 26);
        abutton.render(guiGraphics, mouseX, mouseY, partialTicks);
        rbutton.render(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public boolean onClick(Screen screen, Player player, int x, int y, double mouseX, double mouseY, int button)
    {
        // The test uses the positions set by the last render call, so the hit areas match what was
        // drawn.
        if(this.isMouseOver(mouseX, mouseY, abutton))
        {
            // Resolves the quest through the client player's registry access, using the questId
            // stored in this entry.
            Quest quest = screen.getMinecraft().player.registryAccess().registryOrThrow(QuestRegistry.QUEST_REGISTRY).get(questId);

            // After the quest is added, the list is copied and the active quest is read back from
            // the attachments so the packets carry the updated state.
            AttachmentsRegistry.addQuest(player, quest);
            List<Quest> quests = new ArrayList<>(player.getData(AttachmentsRegistry.QUESTS));
            Quest q = player.getData(AttachmentsRegistry.ACTIVE_QUEST);

            // Send the updated quest state to the server
            PacketDistributor.sendToServer(new SyncActivePlayerQuestPacket(q));
            PacketDistributor.sendToServer(new SyncPlayerQuestListPacket(quests));
            return true;
        }
        else if(this.isMouseOver(mouseX,mouseY,rbutton))
        {
            // A click on Reject is consumed without changing any quest state.
            return true;
        }
        return false;
    }


    @OnlyIn(Dist.CLIENT)
    private void renderQuestText(GuiGraphics guiGraphics, Font font, int x, int y, int boxWidth, int padding, int height, int mouseX, int mouseY, float partialTicks, Entity entity) {
        int textX = x + padding;
        int textY = y + padding;
        int textWidth = boxWidth - 2 * padding;

        // The same questId lookup as in onClick, this time through the speaking entity's registry
        // access.
        Quest quest = entity.registryAccess().registryOrThrow(QuestRegistry.QUEST_REGISTRY).get(questId);

        // Tint the category icon with the category color
        guiGraphics.setColor(FastColor.ARGB32.red(quest.getQuestCategory().getColor()) / 255f, FastColor.ARGB32.green(quest.getQuestCategory().getColor()) / 255f, FastColor.ARGB32.blue(quest.getQuestCategory().getColor()) / 255f, 255f);
        // Draws the 16 by 16 icon texture scaled down to 12 by 12, raised slightly so it lines up
        // with the title.
        guiGraphics.blit(quest.getQuestCategory().getIconTexture(), textX, textY - 5, 12,12,0,0,16,16,16,16);
        // Resets the tint so later drawing is not coloured by the category.
        guiGraphics.setColor(1, 1, 1, 1);

        // The title starts 16 pixels right of textX to clear the 12 pixel icon.
        guiGraphics.drawString(font, quest.getName(), textX + 16, textY - 3, 0xFFFFFF, true);
        int dialogueTextY = textY + font.lineHeight + 2;

        int maxDialogueHeight = height - padding - dialogueTextY;

        List<FormattedCharSequence> wrappedText = font.split(quest.getDescription(), textWidth);
        int requiredHeight = wrappedText.size() * font.lineHeight;

        // Shrink the description so it fits into the available height
        if (requiredHeight > maxDialogueHeight) {
            // Uses the same shrink-to-fit scaling as the default text renderer, this time applied
            // to the quest description.
            float scale = (float) maxDialogueHeight / requiredHeight;

            guiGraphics.pose().pushPose();
            guiGraphics.pose().translate(textX, dialogueTextY, 0);
            guiGraphics.pose().scale(scale, scale, 1.0f);

            int scaledTextWidth = (int) (textWidth / scale);
            List<FormattedCharSequence> scaledWrappedText = font.split(quest.getDescription(), scaledTextWidth);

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

        // The marker uses the reduced width, so it lands just left of the button column.
        guiGraphics.drawString(font, "\u25BC", x + boxWidth - 10, height - padding - 10, 0xFFFFFF);
    }

    @Override
    public List<IDialogueEntryCondition>  getConditions()
    {
        // Returns the list from the record component; the codec supplies an empty list when none
        // was given.
        return conditions;
    }
}
