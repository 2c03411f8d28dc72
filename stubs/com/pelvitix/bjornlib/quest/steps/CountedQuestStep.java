// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.quest.steps;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Player;

/** A step that counts up to an amount (kills, items eaten, items held) and shows "count/amount". */
public abstract class CountedQuestStep<T extends CountedQuestStep<T>> extends QuestStep<T> {
    private int amount;
    private int count;

    public CountedQuestStep() {
    }

    public CountedQuestStep(String descriptionKey, int amount) {
        super(descriptionKey);
        this.amount = amount;
    }

    public CountedQuestStep(String descriptionKey, int amount, int count, boolean completed, boolean unlocksNextStep) {
        super(descriptionKey, completed, unlocksNextStep);
        this.amount = amount;
        this.count = count;
    }

    public int getAmount() {
        return amount;
    }

    protected int getCount() {
        return count;
    }

    protected void setCount(int count) {
        this.count = count;
    }

    /** Completes the step once the count reaches the amount. */
    @Override
    public boolean tick(Player player) {
        if (count >= amount) {
            complete();
            return true;
        }
        return false;
    }

    @Override
    public void reset() {
        super.reset();
        count = 0;
    }

    private Component text() {
        return Component.translatable(getDescriptionKey()).append(Component.literal(" " + Math.min(count, amount) + "/" + amount));
    }

    @Override
    public int renderStep(GuiGraphics guiGraphics, float x, float y, int color, boolean shadow) {
        Component text = text();
        guiGraphics.drawString(Minecraft.getInstance().font, text, (int) x, (int) y, color, shadow);
        return Minecraft.getInstance().font.width(text);
    }

    @Override
    public float renderStepWithMargin(GuiGraphics guiGraphics, float x, float y, int color, boolean shadow, int border, float scale) {
        guiGraphics.pose().pushPose();
        List<FormattedCharSequence> lines = Minecraft.getInstance().font.split(text(), (int) (border / scale));
        int rows = Math.min(border / 9, lines.size());
        guiGraphics.pose().scale(scale, scale, scale);
        y /= scale;
        for (int i = 0; i < rows; i++) {
            guiGraphics.pose().translate(x / scale, y, 0);
            guiGraphics.drawString(Minecraft.getInstance().font, lines.get(i), 0, 0, color, false);
            guiGraphics.pose().translate(-x / scale, -y, 0);
            y += 14 * scale;
        }
        guiGraphics.pose().popPose();
        return y;
    }
}
