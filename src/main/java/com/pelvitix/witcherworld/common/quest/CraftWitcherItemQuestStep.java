/*
 * A quest step that counts crafted copies of one item and completes once the count reaches the
 * requirement. onItemCrafted adds one for each matching crafted stack, tick checks the count on
 * every call and marks the step complete, and reset puts the count back to zero. renderStep draws
 * the same translated progress line in one line, and renderStepWithMargin draws it wrapped, scaled
 * and clipped. Both codecs carry the description key, item, amounts and flags, so progress
 * survives saving and network sync.
 */
package com.pelvitix.witcherworld.common.quest;

import com.pelvitix.bjornlib.quest.steps.QuestStep;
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
import net.minecraft.world.item.ItemStack;

public class CraftWitcherItemQuestStep extends QuestStep<CraftWitcherItemQuestStep> {

    /**
     * currentAmount and completed are optional and default to 0 and false, so a quest definition
     * needs only the description, item, requiredAmount and unlockNext.
     */
    public static final MapCodec<CraftWitcherItemQuestStep> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                            Codec.STRING.fieldOf("description").forGetter(QuestStep::getDescriptionKey),
                            ItemStack.OPTIONAL_CODEC.fieldOf("item").forGetter(CraftWitcherItemQuestStep::getItem),
                            Codec.INT.fieldOf("requiredAmount").forGetter(CraftWitcherItemQuestStep::getRequiredAmount),
                            Codec.INT.optionalFieldOf("currentAmount", 0).forGetter(CraftWitcherItemQuestStep::getCurrentAmount),
                            Codec.BOOL.optionalFieldOf("completed", false).forGetter(QuestStep::isCompleted),
                            Codec.BOOL.fieldOf("unlockNext").forGetter(QuestStep::doesUnlockNextStep)
                    )
                    .apply(instance, (descriptionKey, item, requiredAmount, currentAmount, completed, unlockNext) ->
                            new CraftWitcherItemQuestStep(descriptionKey, item, requiredAmount, currentAmount, completed, unlockNext))
    );

    /**
     * Writes all six fields in a fixed order and reads them back in the same order; changing one
     * side without the other breaks decoding.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CraftWitcherItemQuestStep> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, QuestStep::getDescriptionKey,
            ItemStack.OPTIONAL_STREAM_CODEC, CraftWitcherItemQuestStep::getItem,
            ByteBufCodecs.INT, CraftWitcherItemQuestStep::getRequiredAmount,
            ByteBufCodecs.INT, CraftWitcherItemQuestStep::getCurrentAmount,
            ByteBufCodecs.BOOL, QuestStep::isCompleted,
            ByteBufCodecs.BOOL, QuestStep::doesUnlockNextStep,
            (descriptionKey, item, requiredAmount, currentAmount, completed, unlockNext) ->
                    new CraftWitcherItemQuestStep(descriptionKey, item, requiredAmount, currentAmount, completed, unlockNext)
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, List<CraftWitcherItemQuestStep>> LIST_STREAM_CODEC = STREAM_CODEC.apply(ByteBufCodecs.collection(NonNullList::createWithCapacity));

    /**
     * The target item; only its item type matters for counting.
     */
    private ItemStack item;
    private int requiredAmount;
    /**
     * Counts matching crafts and can exceed requiredAmount, because crafting keeps counting after
     * the goal is met.
     */
    private int currentAmount;

    /**
     * Leaves item null and both amounts at zero; codecs or setters must fill them before use.
     */
    public CraftWitcherItemQuestStep() {
        super();
    }

    /**
     * Starts a fresh step with the count at zero.
     */
    public CraftWitcherItemQuestStep(String descriptionKey, ItemStack item, int requiredAmount) {
        super(descriptionKey);
        this.item = item;
        this.requiredAmount = requiredAmount;
    }


    public CraftWitcherItemQuestStep(String descriptionKey, ItemStack item, int requiredAmount, int currentAmount, boolean completed, boolean unlocksNextStep) {
        super(descriptionKey, completed, unlocksNextStep);
        this.item = item;
        this.requiredAmount = requiredAmount;
        this.currentAmount = currentAmount;
    }

    @Override
    public boolean tick(Player player) {

        // With 3 required, a count of 3 or more completes the step; a requirement of 0 or less
        // completes on the first tick.
        if (currentAmount >= requiredAmount) {
            // complete() runs again on every tick once the goal is met, not just the first time.
            complete();
        }

        return currentAmount >= requiredAmount;
    }

    @Override
    public void reset() {
        super.reset();

        // Only the count is cleared here; the base reset handles the shared step state.
        this.currentAmount = 0;
    }


    @Override
    public ResourceLocation getStepType() {
        return ResourceLocation.fromNamespaceAndPath("witcherworld", "craft_witcher_item_step");
    }
    @Override
    public MapCodec<CraftWitcherItemQuestStep> codec() {
        return CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, CraftWitcherItemQuestStep> streamCodec() {
        return STREAM_CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, List<CraftWitcherItemQuestStep>> streamListCodec() {
        return LIST_STREAM_CODEC;
    }

    public void onItemCrafted(Player player, ItemStack item) {
        // Matches on item type alone, ignoring components and stack size, so crafting a stack of 4
        // still adds only one.
        if(item.is(this.item.getItem())) {
            this.currentAmount++;
        }
    }


    @Override
    public int renderStep(GuiGraphics guiGraphics, float x, float y, int color, boolean shadow) {
        // The translation receives the item name, current count and required count, e.g. 2 of 5.
        guiGraphics.drawString(
                Minecraft.getInstance().font,
                Component.translatable("step.witcherworld.craft_witcher_item_step", item.getHoverName().getString(), currentAmount, requiredAmount),
                (int)x, (int)y, color, shadow);
        // Returns the pixel width of the same unscaled text, so the caller can lay out what comes
        // next.
        return Minecraft.getInstance().font.width(Component.translatable("step.witcherworld.craft_witcher_item_step", item.getHoverName().getString(), currentAmount, requiredAmount));

        }

    @Override
    public float renderStepWithMargin(GuiGraphics guiGraphics, float x, float y, int color, boolean shadow, int border, float scale) {
        guiGraphics.pose().pushPose();
        // The wrap width is measured in scaled units: a border of 200 at scale 0.5 allows 400
        // units per line.
        int wrapWidth = (int) (border / scale);
        List<FormattedCharSequence> cachedPageComponents = Minecraft.getInstance().font.split(Component.translatable("step.witcherworld.craft_witcher_item_step", item.getHoverName().getString(), currentAmount, requiredAmount), wrapWidth);

        // At most border / 9 lines are drawn: a border of 100 shows up to 11 lines, and any lines
        // past that are dropped.
        int maxLines = Math.min(border / 9, cachedPageComponents.size());
        guiGraphics.pose().scale(scale, scale, scale);
        // Converts y into the scaled space set by the line above, so both the drawing and the
        // returned value use scaled coordinates.
        y = y / scale;

        for (int i = 0; i < maxLines; ++i) {
            FormattedCharSequence formattedCharSequence = cachedPageComponents.get(i);
            // Moves to the line's position and undoes the move after drawing, so each line starts
            // from the same base transform.
            guiGraphics.pose().translate(x / scale, y, 0);
            guiGraphics.drawString(Minecraft.getInstance().font, formattedCharSequence, 0, 0, 0, false);
            guiGraphics.pose().translate(-x / scale, -y, 0);
            // Each line moves y down by 14 times the scale, e.g. 7 at scale 0.5.
            y += 14 * scale;
        }
        // Restores the pose pushed at the start, undoing the scale for later drawing.
        guiGraphics.pose().popPose();
        // The returned y is still in scaled space, not in the caller's coordinates.
        return y;
    }

    public ItemStack getItem() {
        return item;
    }

    public int getRequiredAmount() {
        return requiredAmount;
    }

    /**
     * Returns this, so the call can be chained after construction.
     */
    public CraftWitcherItemQuestStep setCurrentAmount(int currentAmount) {
        this.currentAmount = currentAmount;
        return this;
    }

    public int getCurrentAmount() {
        return currentAmount;
    }
}
