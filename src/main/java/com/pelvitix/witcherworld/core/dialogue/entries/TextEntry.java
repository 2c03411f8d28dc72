/*
 * Represents a plain line of dialogue with optional display conditions. It draws through the
 * interface's default background and text helpers, using its own text and the speaking entity's
 * name.
 */
package com.pelvitix.witcherworld.core.dialogue.entries;

import com.pelvitix.witcherworld.core.dialogue.DialogueCodecs;
import com.pelvitix.witcherworld.core.dialogue.conditions.IDialogueEntryCondition;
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public record TextEntry(String text, List<IDialogueEntryCondition> conditions) implements IDialogueEntry {
    /**
     * Only the text field is required; a missing conditions field decodes to an empty list.
     */
    public static final Codec<TextEntry> CODEC = RecordCodecBuilder.create((instance) ->
            instance.group(
                    Codec.STRING.fieldOf("text").forGetter(TextEntry::text),
                    DialogueCodecs.DIALOGUE_CONDITION_CODEC.listOf().optionalFieldOf("conditions", new ArrayList<>()).forGetter(TextEntry::conditions)
            ).apply(instance, TextEntry::new)
    );

    /**
     * Network form of the entry, derived from the same Codec, so both directions share one field
     * layout.
     */
    public static final StreamCodec<ByteBuf, TextEntry> STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC);

    @Override
    public List<IDialogueEntryCondition> getConditions()
    {
        return conditions;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void render(GuiGraphics guiGraphics, Font font, int x, int y, int boxWidth, int padding, int height, int mouseX, int mouseY, float partialTicks, Entity entity) {
        // The background is filled first so the name and text are drawn on top of it.
        this.renderTextBox(guiGraphics,mouseX, mouseY, partialTicks,x,y,boxWidth, height, padding);
        this.renderNormalText(guiGraphics, font, x, y, boxWidth, padding, height,mouseX,mouseY,partialTicks, text, entity);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public boolean onClick(Screen screen, Player player, int x, int y, double mouseX, double mouseY, int button) {
        // Every click on a text entry reports itself as handled, whatever the position or button.
        return true;
    }
}
