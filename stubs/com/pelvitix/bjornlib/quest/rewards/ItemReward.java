// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.quest.rewards;

import java.util.List;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Gives a copy of a stack, on the server; dropped at the player's feet when the inventory is full. */
public class ItemReward extends Reward<ItemReward> {
    public static final ResourceLocation TYPE = ResourceLocation.fromNamespaceAndPath("bjornlib", "item_reward");

    private ItemStack stack = ItemStack.EMPTY;

    public ItemReward() {
    }

    public ItemReward(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack getStack() {
        return stack;
    }

    @Override
    public void rewardPlayer(Player player) {
        if (player.level().isClientSide || stack.isEmpty()) return;
        ItemStack copy = stack.copy();
        if (!player.getInventory().add(copy) && !copy.isEmpty())
            player.drop(copy, false);
    }

    @Override
    public ResourceLocation getRewardType() {
        return TYPE;
    }

    public static final MapCodec<ItemReward> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            ItemStack.CODEC.fieldOf("item").forGetter(ItemReward::getStack)
    ).apply(i, ItemReward::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, ItemReward> STREAM_CODEC = StreamCodec.composite(
            ItemStack.STREAM_CODEC, ItemReward::getStack,
            ItemReward::new);

    public static final StreamCodec<RegistryFriendlyByteBuf, List<ItemReward>> LIST_STREAM_CODEC = STREAM_CODEC.apply(ByteBufCodecs.collection(NonNullList::createWithCapacity));

    @Override
    public MapCodec<ItemReward> codec() {
        return CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, ItemReward> streamCodec() {
        return STREAM_CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, List<ItemReward>> streamListCodec() {
        return LIST_STREAM_CODEC;
    }
}
