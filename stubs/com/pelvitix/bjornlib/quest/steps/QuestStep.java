// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.quest.steps;

import java.util.List;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/** One step of a quest: its description key, its progress and whether it unlocks the step after it. */
public abstract class QuestStep<T extends QuestStep<T>> {
    private String descriptionKey = "";
    private boolean completed;
    private boolean unlocksNextStep;

    public QuestStep() {
    }

    public QuestStep(String descriptionKey) {
        this.descriptionKey = descriptionKey;
    }

    public QuestStep(String descriptionKey, boolean completed, boolean unlocksNextStep) {
        this.descriptionKey = descriptionKey;
        this.completed = completed;
        this.unlocksNextStep = unlocksNextStep;
    }

    public String getDescriptionKey() {
        return descriptionKey;
    }

    public boolean isCompleted() {
        return completed;
    }

    /** In an ordered quest, true lets the step after this one progress at the same time. */
    public boolean doesUnlockNextStep() {
        return unlocksNextStep;
    }

    public void setUnlockNextStep(boolean unlocksNextStep) {
        this.unlocksNextStep = unlocksNextStep;
    }

    public Component getDescription() {
        return Component.translatable(descriptionKey);
    }

    public void complete() {
        this.completed = true;
    }

    /** Clears the progress; subclasses clear their own and call super. */
    public void reset() {
        this.completed = false;
    }

    /** Advances the step for the player; true on the tick it completes. */
    public abstract boolean tick(Player player);

    public abstract ResourceLocation getStepType();

    public abstract MapCodec<T> codec();

    public abstract StreamCodec<RegistryFriendlyByteBuf, T> streamCodec();

    public abstract StreamCodec<RegistryFriendlyByteBuf, List<T>> streamListCodec();

    /** Draws the step on one line and returns its width in pixels. */
    public abstract int renderStep(GuiGraphics guiGraphics, float x, float y, int color, boolean shadow);

    /** Draws the step wrapped inside border pixels at the given scale and returns the new y. */
    public abstract float renderStepWithMargin(GuiGraphics guiGraphics, float x, float y, int color, boolean shadow, int border, float scale);
}
