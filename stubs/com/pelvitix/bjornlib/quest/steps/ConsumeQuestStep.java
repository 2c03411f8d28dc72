// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.quest.steps;

import java.util.List;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Eat or drink a number of one item. */
public class ConsumeQuestStep extends CountedQuestStep<ConsumeQuestStep> {
    public static final ResourceLocation TYPE = ResourceLocation.fromNamespaceAndPath("bjornlib", "consume_step");

    private ItemStack item = ItemStack.EMPTY;

    public ConsumeQuestStep() {
    }

    public ConsumeQuestStep(String descriptionKey, ItemStack item, int amount) {
        super(descriptionKey, amount);
        this.item = item;
    }

    public ConsumeQuestStep(String descriptionKey, ItemStack item, int amount, int consumed, boolean completed, boolean unlocksNextStep) {
        super(descriptionKey, amount, consumed, completed, unlocksNextStep);
        this.item = item;
    }

    /** Counts the item the player just finished using when it is the step's item. */
    public void onItemConsumed(Player player, ItemStack eaten) {
        if (!isCompleted() && !eaten.isEmpty() && eaten.getItem() == item.getItem())
            setCount(getCount() + 1);
    }

    public ItemStack getItem() {
        return item;
    }

    @Override
    public ResourceLocation getStepType() {
        return TYPE;
    }

    public static final MapCodec<ConsumeQuestStep> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.STRING.fieldOf("description").forGetter(QuestStep::getDescriptionKey),
            ItemStack.CODEC.fieldOf("item").forGetter(ConsumeQuestStep::getItem),
            Codec.INT.fieldOf("amount").forGetter(CountedQuestStep::getAmount),
            Codec.INT.optionalFieldOf("consumed", 0).forGetter(CountedQuestStep::getCount),
            Codec.BOOL.optionalFieldOf("completed", false).forGetter(QuestStep::isCompleted),
            Codec.BOOL.fieldOf("unlockNext").forGetter(QuestStep::doesUnlockNextStep)
    ).apply(i, ConsumeQuestStep::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, ConsumeQuestStep> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, QuestStep::getDescriptionKey,
            ItemStack.STREAM_CODEC, ConsumeQuestStep::getItem,
            ByteBufCodecs.INT, CountedQuestStep::getAmount,
            ByteBufCodecs.INT, CountedQuestStep::getCount,
            ByteBufCodecs.BOOL, QuestStep::isCompleted,
            ByteBufCodecs.BOOL, QuestStep::doesUnlockNextStep,
            ConsumeQuestStep::new);

    public static final StreamCodec<RegistryFriendlyByteBuf, List<ConsumeQuestStep>> LIST_STREAM_CODEC = STREAM_CODEC.apply(ByteBufCodecs.collection(NonNullList::createWithCapacity));

    @Override
    public MapCodec<ConsumeQuestStep> codec() {
        return CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, ConsumeQuestStep> streamCodec() {
        return STREAM_CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, List<ConsumeQuestStep>> streamListCodec() {
        return LIST_STREAM_CODEC;
    }
}
