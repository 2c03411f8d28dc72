/*
 * Describes an item reward with a count range. It is read from data files through CODEC and sent
 * to clients through STREAM_CODEC, and both use the same three components.
 */
package com.pelvitix.witcherworld.common.data.contracts;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

public record ItemContractReward(ItemStack itemStack, int minCount, int maxCount)
{
    /**
     * SINGLE_ITEM_CODEC reads the stack without a count field, so the reward amount comes from
     * minCount and maxCount.
     */
    public static final Codec<ItemContractReward> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ItemStack.SINGLE_ITEM_CODEC.fieldOf("item").forGetter(ItemContractReward::itemStack),
            Codec.INT.fieldOf("minCount").forGetter(ItemContractReward::minCount),
            Codec.INT.fieldOf("maxCount").forGetter(ItemContractReward::maxCount)
    ).apply(instance, ItemContractReward::new));
    /**
     * The network form writes the stack with the full ItemStack stream codec, then the two bounds
     * as plain ints in declaration order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemContractReward> STREAM_CODEC = StreamCodec.composite(
            ItemStack.STREAM_CODEC, ItemContractReward::itemStack,
            ByteBufCodecs.INT, ItemContractReward::minCount,
            ByteBufCodecs.INT, ItemContractReward::maxCount,
            ItemContractReward::new
    );
}
