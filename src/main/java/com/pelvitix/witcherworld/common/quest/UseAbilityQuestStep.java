/*
 * Implements a counting quest step that completes once the player has cast a given ability a
 * required number of times. The nested handler listens for ability casts on the game bus and
 * checks the player's class attachment and active quest. It then increments the counter of each
 * listed step of this type whose ability id matches the cast. tick compares the counter with the
 * target and marks the step complete, and reset sets the counter back to zero. Both codecs carry
 * the counter, so progress survives saving and network transfer; client rendering shows the
 * ability name with current and required counts.
 */
package com.pelvitix.witcherworld.common.quest;

import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.bjornlib.neo.BjornLibImpl;
import com.pelvitix.bjornlib.quest.steps.QuestStep;
import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.QuestRegistry;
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
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;

public class UseAbilityQuestStep extends QuestStep<UseAbilityQuestStep> {

    /**
     * Id compared against the id of each cast ability.
     */
    private ResourceLocation ability;
    private int requiredAmount;
    /**
     * Casts counted so far; nothing here caps it at requiredAmount.
     */
    private int currentAmount;

    public UseAbilityQuestStep() {
    }

    /**
     * A new step starts with zero progress and not completed.
     */
    public UseAbilityQuestStep(String description, ResourceLocation abilityID, int requiredAmount) {
        super(description);
        this.ability = abilityID;
        this.requiredAmount = requiredAmount;
    }

    /**
     * Constructor used by both codecs; its parameter order must match their field order.
     */
    public UseAbilityQuestStep(String description, ResourceLocation abilityID, int requiredAmount, int currentAmount, boolean completed, boolean unlocksNextStep) {
        super(description, completed, unlocksNextStep);
        this.ability = abilityID;
        this.requiredAmount = requiredAmount;
        this.currentAmount = currentAmount;
    }

    @Override
    public boolean tick(Player player) {
        // Using >= also completes when the counter overshoots, and a requiredAmount of 0 or less
        // completes on the first tick.
        if(currentAmount >= requiredAmount) {
            complete();
            return true;
        }
        return false;
    }

    public void onUseAbility(){
        // Only counts; the step completes on the next tick that sees the target reached.
        currentAmount++;
    }

    public int getCurrentAmount() {
        return currentAmount;
    }

    public int getRequiredAmount() {
        return requiredAmount;
    }

    public ResourceLocation getAbilityId() {
        return ability;
    }

    /**
     * currentAmount defaults to 0 and completed to false. description, abilityId, requiredAmount
     * and unlockNext must be present.
     */
    public static final MapCodec<UseAbilityQuestStep> CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(
                    Codec.STRING.fieldOf("description").forGetter(QuestStep::getDescriptionKey),
                    ResourceLocation.CODEC.fieldOf("abilityId").forGetter(UseAbilityQuestStep::getAbilityId),
                    Codec.INT.fieldOf("requiredAmount").forGetter(UseAbilityQuestStep::getRequiredAmount),
                    Codec.INT.optionalFieldOf("currentAmount", 0).forGetter(UseAbilityQuestStep::getCurrentAmount),
                    Codec.BOOL.optionalFieldOf("completed", false).forGetter(QuestStep::isCompleted),
                    Codec.BOOL.fieldOf("unlockNext").forGetter(QuestStep::doesUnlockNextStep)
            ).apply(instance, UseAbilityQuestStep::new)
    );

    /**
     * Writes all six fields in constructor order, including current progress.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, UseAbilityQuestStep> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.STRING_UTF8, QuestStep::getDescriptionKey,
                    ResourceLocation.STREAM_CODEC, UseAbilityQuestStep::getAbilityId,
                    ByteBufCodecs.INT, UseAbilityQuestStep::getRequiredAmount,
                    ByteBufCodecs.INT, UseAbilityQuestStep::getCurrentAmount,
                    ByteBufCodecs.BOOL, QuestStep::isCompleted,
                    ByteBufCodecs.BOOL, QuestStep::doesUnlockNextStep,
                    UseAbilityQuestStep::new
            );

    public static final StreamCodec<RegistryFriendlyByteBuf, List<UseAbilityQuestStep>> LIST_STREAM_CODEC =
            UseAbilityQuestStep.STREAM_CODEC.apply(ByteBufCodecs.collection(NonNullList::createWithCapacity));

    public MapCodec<UseAbilityQuestStep> codec() {
        return CODEC;
    }

    public StreamCodec<RegistryFriendlyByteBuf, UseAbilityQuestStep> streamCodec() {
        return STREAM_CODEC;
    }

    public StreamCodec<RegistryFriendlyByteBuf, List<UseAbilityQuestStep>> streamListCodec() {
        return LIST_STREAM_CODEC;
    }

    @Override
    public void reset() {
        super.reset();
        // Progress starts over along with the base step state.
        currentAmount = 0;
    }

    public ResourceLocation getStepType() {
        return ResourceLocation.fromNamespaceAndPath("witcherworld","use_ability_step");
    }

    @Override
    public int renderStep(GuiGraphics guiGraphics, float x, float y, int color, boolean shadow) {
        // Shows the ability's registered name with current and required counts, for example 2 of
        // 5, and returns the pixel width of that same text.
        guiGraphics.drawString(Minecraft.getInstance().font, Component.translatable("step.witcherworld.use_ability_step", BjornLibImpl.INSTANCE.getAbilityRegistry().get(ability).getName(), currentAmount, requiredAmount), (int)x, (int)y, color, shadow);
        return Minecraft.getInstance().font.width(Component.translatable("step.witcherworld.use_ability_step", BjornLibImpl.INSTANCE.getAbilityRegistry().get(ability).getName(), currentAmount, requiredAmount));
    }

    @Override
    public float renderStepWithMargin(GuiGraphics guiGraphics, float x, float y, int color, boolean shadow, int border, float scale) {
        guiGraphics.pose().pushPose();
        // Wraps in scaled units and caps lines at border / 9; for example, border 120 at scale 1
        // wraps at 120 and allows 13 lines.
        int wrapWidth = (int) (border / scale);
        List<FormattedCharSequence> cachedPageComponents = Minecraft.getInstance().font.split(Component.translatable("step.witcherworld.use_ability_step", BjornLibImpl.INSTANCE.getAbilityRegistry().get(ability).getName(), currentAmount, requiredAmount), wrapWidth);
        int maxLines = Math.min(border / 9, cachedPageComponents.size());
        guiGraphics.pose().scale(scale, scale, scale);
        // The pose is scaled, so y is converted into scaled units; the returned y stays in that
        // frame.
        y = y / scale;
        for (int i = 0; i < maxLines; i++) {
            FormattedCharSequence line = cachedPageComponents.get(i);
            guiGraphics.pose().translate((x / scale), y, 0);
            guiGraphics.drawString(Minecraft.getInstance().font, line, 0, 0, 0, false);
            guiGraphics.pose().translate(-(x / scale), -y, 0);
            y += 14 * scale;
        }
        guiGraphics.pose().popPose();
        return y;
    }

    /**
     * Registered on the game event bus under the witcherworld mod id, so casts reach it without
     * manual registration.
     */
    @EventBusSubscriber(modid = "witcherworld", bus = EventBusSubscriber.Bus.GAME)
    public static class handle {

        @SubscribeEvent
        public static void useAbility(AbilityEvents.CastAbility event){
            PlayerClassAttachment classAttachment = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            // Casts by players who fail the class check are never counted.
            if(!WitcherAbilityType.canUseUnknownClass(classAttachment, event.player)) return;

            Quest quest = event.player.getData(AttachmentsRegistry.ACTIVE_QUEST);
            // With no quest, or the EMPTY placeholder quest, there is nothing to count.
            if(quest == null || quest.id.equals(QuestRegistry.EMPTY)) return;

            // Only the steps returned as next pending are checked, so a matching step outside that
            // list gains nothing.
            List<QuestStep<?>> steps = quest.getNextPendingSteps(event.player);
            for (QuestStep<?> step : steps){
                if(step instanceof UseAbilityQuestStep useAbilityQuestStep){
                    // Every matching step of this type in the list gets one increment per cast.
                    if(event.abilityType.getId().equals(useAbilityQuestStep.getAbilityId())){
                        useAbilityQuestStep.onUseAbility();
                    }
                }
            }
        }
    }
}
