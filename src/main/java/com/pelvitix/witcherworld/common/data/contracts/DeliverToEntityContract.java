/*
 * Holds a target entity id and an NBT tag for a deliver-to-entity contract. It has one codec for
 * data files and one for network transfer.
 */
package com.pelvitix.witcherworld.common.data.contracts;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

public record DeliverToEntityContract(ResourceLocation mob, CompoundTag tag)
{
    /**
     * The serialized key is mobId, although the record component is named mob.
     */
    public static final Codec<DeliverToEntityContract> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.CODEC.fieldOf("mobId").forGetter(DeliverToEntityContract::mob),
            CompoundTag.CODEC.fieldOf("tag").forGetter(DeliverToEntityContract::tag)
    ).apply(instance, DeliverToEntityContract::new));
    /**
     * On the wire, the id uses the resource location stream codec and the tag is encoded through
     * its own Codec via ByteBufCodecs.fromCodec, in constructor order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DeliverToEntityContract> STREAM_CODEC = StreamCodec.composite(
            ResourceLocation.STREAM_CODEC, DeliverToEntityContract::mob,
            ByteBufCodecs.fromCodec(CompoundTag.CODEC) , DeliverToEntityContract::tag, DeliverToEntityContract::new
    );
}
