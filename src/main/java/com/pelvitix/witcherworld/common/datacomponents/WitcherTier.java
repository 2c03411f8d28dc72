/*
 * Wraps one of five item tiers as a data component. Persistent data stores the tier by its
 * lowercase name under item_tier, while the network form sends its integer id.
 */
package com.pelvitix.witcherworld.common.datacomponents;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.function.IntFunction;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;

public record WitcherTier(WitcherTier.Tiers tier) {
    public static final Codec<WitcherTier> CODEC = RecordCodecBuilder.create(witcherTier ->
            witcherTier.group(
                    Tiers.CODEC.fieldOf("item_tier").forGetter(WitcherTier::tier)
            ).apply(witcherTier, WitcherTier::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, WitcherTier> STREAM_CODEC = StreamCodec.composite(
            Tiers.STREAM_CODEC,
            WitcherTier::tier,
            WitcherTier::new
    );

    /**
     * Ids run 0 to 4 in declaration order with no gaps, which the continuous id map below relies
     * on.
     */
    public enum Tiers implements StringRepresentable {
        BASIC("basic", 0),
        ENHANCED("enhanced", 1),
        SUPERIOR("superior", 2),
        MASTERCRAFTED("mastercrafted", 3),
        GRANDMASTER("grandmaster", 4);

        private final String name;
        private final int id;

        Tiers(String name, int id) {
            this.name = name;
            this.id = id;
        }

        public int id() {
            return this.id;
        }

        @Override
        public String getSerializedName() {
            return this.name;
        }

        /**
         * Maps an id back to a tier; any id outside 0 to 4 falls back to the tier at index 0,
         * BASIC, e.g. 7 decodes as BASIC.
         */
        public static final IntFunction<Tiers> BY_ID = ByIdMap.continuous(Tiers::id, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
        public static final StreamCodec<ByteBuf, Tiers> STREAM_CODEC = ByteBufCodecs.idMapper(BY_ID, Tiers::id);
        /**
         * Reads and writes tiers by their serialized names, such as enhanced.
         */
        public static final Codec<Tiers> CODEC = StringRepresentable.fromEnum(Tiers::values);
    }
}
