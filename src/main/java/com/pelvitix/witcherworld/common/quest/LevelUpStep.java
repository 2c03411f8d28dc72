/*
 * Quest step that completes once the player's level, read from the player-level attachment,
 * reaches a required value, and draws its progress as text. tick refreshes currentLevel from the
 * attachment on each call and completes the step when the threshold is met, while reset clears
 * that cached level back to zero. Both codecs carry the description key, the two levels and the
 * completed and unlock flags in the order the five-argument constructor takes them, so saved or
 * synced steps keep their progress.
 */
package com.pelvitix.witcherworld.common.quest;

import com.pelvitix.bjornlib.quest.steps.QuestStep;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Player;

public class LevelUpStep extends QuestStep<LevelUpStep> {

    /**
     * Last level seen by tick, kept for display and syncing rather than as the source of the
     * player's level.
     */
    private int currentLevel;
    private int requiredLevel;

    public LevelUpStep() {
    }

    public LevelUpStep(String descriptionKey, int requiredLevel) {
        super(descriptionKey);
        this.requiredLevel = requiredLevel;
    }

    public LevelUpStep(String descriptionKey, int requiredLevel, int currentLevel, boolean completed, boolean unlocksNextStep) {
        super(descriptionKey, completed, unlocksNextStep);
        this.requiredLevel = requiredLevel;
        this.currentLevel = currentLevel;
    }

    @Override
    public boolean tick(Player player) {
        // The cache is overwritten on every call, so the progress text follows level losses as
        // well as gains.
        currentLevel = player.getData(AttachmentsRegistry.PLAYER_LEVEL.get()).getLevel();

        // Example: with requiredLevel 10, a player at level 10 completes the step and gets true,
        // while at level 9 it returns false and the step stays open. While the condition holds,
        // each tick calls complete again.
        if (currentLevel >= requiredLevel) {
            this.complete();
            return true;
        } else
            return false;
    }

    @Override
    public void reset() {
        super.reset();
        // Only the cached level is cleared; requiredLevel is kept, so the step can run again
        // toward the same goal.
        this.currentLevel = 0;
    }

    @Override
    public ResourceLocation getStepType() {
        return ResourceLocation.fromNamespaceAndPath("witcherworld", "level_up_step");
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public int getRequiredLevel() {
        return requiredLevel;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public void setRequiredLevel(int requiredLevel) {
        this.requiredLevel = requiredLevel;
    }

    /**
     * A missing currentLevel reads as 0 and a missing completed as false, while description,
     * requiredLevel and unlockNext must be present or decoding fails.
     */
    public static final MapCodec<LevelUpStep> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.fieldOf("description").forGetter(QuestStep::getDescriptionKey),
            Codec.INT.fieldOf("requiredLevel").forGetter(LevelUpStep::getRequiredLevel),
            Codec.INT.optionalFieldOf("currentLevel", 0).forGetter(LevelUpStep::getCurrentLevel),
            Codec.BOOL.optionalFieldOf("completed", false).forGetter(QuestStep::isCompleted),
            Codec.BOOL.fieldOf("unlockNext").forGetter(QuestStep::doesUnlockNextStep)
    ).apply(instance, LevelUpStep::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, LevelUpStep> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, QuestStep::getDescriptionKey,
            ByteBufCodecs.INT, LevelUpStep::getRequiredLevel,
            ByteBufCodecs.INT, LevelUpStep::getCurrentLevel,
            ByteBufCodecs.BOOL, QuestStep::isCompleted,
            ByteBufCodecs.BOOL, QuestStep::doesUnlockNextStep,
            LevelUpStep::new
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, List<LevelUpStep>> LIST_STREAM_CODEC = STREAM_CODEC.apply(ByteBufCodecs.collection(NonNullList::createWithCapacity));

    @Override
    public MapCodec<LevelUpStep> codec() {
        return CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, LevelUpStep> streamCodec() {
        return STREAM_CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, List<LevelUpStep>> streamListCodec() {
        return LIST_STREAM_CODEC;
    }

    @Override
    public int renderStep(GuiGraphics guiGraphics, float x, float y, int color, boolean shadow) {
        guiGraphics.drawString(Minecraft.getInstance().font, Component.translatable("step.witcherworld.level_up_step", requiredLevel, currentLevel), (int) x, (int) y, color, shadow);
        return Minecraft.getInstance().font.width(Component.translatable("step.witcherworld.level_up_step", currentLevel, requiredLevel));
    }

    @Override
    public float renderStepWithMargin(GuiGraphics guiGraphics, float x, float y, int color, boolean shadow, int border, float textScale) {
        guiGraphics.pose().pushPose();
        // Wrap width is given in unscaled font units. With border 120 and textScale 0.75, lines
        // wrap at 160, which scales back to 120 on screen.
        int sentenceScaledWidth = (int) (border / textScale);

        List<FormattedCharSequence> cachedPageComponents = Minecraft.getInstance().font.split(Component.translatable("step.witcherworld.level_up_step", requiredLevel, currentLevel), sentenceScaledWidth);
        // Rows are capped at border / 9, for example 13 rows for border 120, even when the text
        // wraps to more lines.
        int maxRows = Math.min(border / 9, cachedPageComponents.size());

        guiGraphics.pose().scale(textScale, textScale, textScale);
        // y is moved into scaled space so the pose scale does not shift the starting height; x
        // gets the same division inside each translate.
        y /= textScale;

        for (int k = 0; k < maxRows; ++k) {
            FormattedCharSequence formattedcharsequence = cachedPageComponents.get(k);
            guiGraphics.pose().translate(x / textScale, y, 0);
            guiGraphics.drawString(Minecraft.getInstance().font, formattedcharsequence, 0, 0, 0, false);
            // Undoes the per-row translate so the next row starts again from the scaled origin.
            guiGraphics.pose().translate(-x / textScale, -y, 0);
            // Trace: y 30 at textScale 0.75 becomes 40, and two rows leave y at 61, which is the
            // value returned, still in scaled units.
            y += 14 * textScale;
        }
        guiGraphics.pose().popPose();
        return y;
    }
}
