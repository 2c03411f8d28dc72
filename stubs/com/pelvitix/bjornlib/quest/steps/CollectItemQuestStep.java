// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.quest.steps;

import java.util.List;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pelvitix.bjornlib.BjornLibStreamCodec;

import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Have a number of one item in the inventory; with removeItems they are taken (on the server) when the step completes. */
public class CollectItemQuestStep extends CountedQuestStep<CollectItemQuestStep> {
    public static final ResourceLocation TYPE = ResourceLocation.fromNamespaceAndPath("bjornlib", "collect_item_step");

    private ItemStack item = ItemStack.EMPTY;
    private boolean removeItems;

    public CollectItemQuestStep() {
    }

    public CollectItemQuestStep(String descriptionKey, ItemStack item, int amount, boolean removeItems) {
        super(descriptionKey, amount);
        this.item = item;
        this.removeItems = removeItems;
    }

    public CollectItemQuestStep(String descriptionKey, ItemStack item, int amount, boolean removeItems, int collected, boolean completed, boolean unlocksNextStep) {
        super(descriptionKey, amount, collected, completed, unlocksNextStep);
        this.item = item;
        this.removeItems = removeItems;
    }

    @Override
    public boolean tick(Player player) {
        Inventory inventory = player.getInventory();
        int amount = getAmount();
        int count = 0;
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (!stack.isEmpty() && stack.getItem() == item.getItem()) count += stack.getCount();
        }
        setCount(Math.min(count, amount));
        if (count < amount) return false;
        if (removeItems && !player.level().isClientSide) {
            int left = amount;
            for (int i = 0; i < inventory.getContainerSize() && left > 0; i++) {
                ItemStack stack = inventory.getItem(i);
                if (!stack.isEmpty() && stack.getItem() == item.getItem()) {
                    int n = Math.min(left, stack.getCount());
                    stack.shrink(n);
                    left -= n;
                }
            }
        }
        complete();
        return true;
    }

    public ItemStack getItem() {
        return item;
    }

    public boolean removesItems() {
        return removeItems;
    }

    @Override
    public ResourceLocation getStepType() {
        return TYPE;
    }

    public static final MapCodec<CollectItemQuestStep> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.STRING.fieldOf("description").forGetter(QuestStep::getDescriptionKey),
            ItemStack.CODEC.fieldOf("item").forGetter(CollectItemQuestStep::getItem),
            Codec.INT.fieldOf("amount").forGetter(CountedQuestStep::getAmount),
            Codec.BOOL.optionalFieldOf("removeItems", true).forGetter(CollectItemQuestStep::removesItems),
            Codec.INT.optionalFieldOf("collected", 0).forGetter(CountedQuestStep::getCount),
            Codec.BOOL.optionalFieldOf("completed", false).forGetter(QuestStep::isCompleted),
            Codec.BOOL.fieldOf("unlockNext").forGetter(QuestStep::doesUnlockNextStep)
    ).apply(i, CollectItemQuestStep::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, CollectItemQuestStep> STREAM_CODEC = BjornLibStreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, QuestStep::getDescriptionKey,
            ItemStack.STREAM_CODEC, CollectItemQuestStep::getItem,
            ByteBufCodecs.INT, CountedQuestStep::getAmount,
            ByteBufCodecs.BOOL, CollectItemQuestStep::removesItems,
            ByteBufCodecs.INT, CountedQuestStep::getCount,
            ByteBufCodecs.BOOL, QuestStep::isCompleted,
            ByteBufCodecs.BOOL, QuestStep::doesUnlockNextStep,
            CollectItemQuestStep::new);

    public static final StreamCodec<RegistryFriendlyByteBuf, List<CollectItemQuestStep>> LIST_STREAM_CODEC = STREAM_CODEC.apply(ByteBufCodecs.collection(NonNullList::createWithCapacity));

    @Override
    public MapCodec<CollectItemQuestStep> codec() {
        return CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, CollectItemQuestStep> streamCodec() {
        return STREAM_CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, List<CollectItemQuestStep>> streamListCodec() {
        return LIST_STREAM_CODEC;
    }
}
