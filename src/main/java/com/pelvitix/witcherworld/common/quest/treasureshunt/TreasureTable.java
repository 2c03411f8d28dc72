/*
 * An immutable pair of a loot table id and a chance, with a map codec and a network codec that
 * both carry the two values in the same order.
 */
package com.pelvitix.witcherworld.common.quest.treasureshunt;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

/**
 * chance is a plain double; nothing in this record limits it to a range such as 0 to 1.
 */
public record TreasureTable(ResourceLocation lootTable, double chance) {
    public static final Codec<TreasureTable> CODEC = RecordCodecBuilder.create(
            instance -> instance
                    .group(
                            ResourceLocation.CODEC.fieldOf("lootTable").forGetter(TreasureTable::lootTable),
                            Codec.DOUBLE.fieldOf("chance").forGetter(TreasureTable::chance))
                    .apply((instance), TreasureTable::new)
    );
    /**
     * Writes the id and then the double, and reads them back in that order into the canonical
     * constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TreasureTable> STREAM_CODEC = StreamCodec.composite(
            ResourceLocation.STREAM_CODEC, TreasureTable::lootTable,
            ByteBufCodecs.DOUBLE, TreasureTable::chance,
            TreasureTable::new
    );
}
