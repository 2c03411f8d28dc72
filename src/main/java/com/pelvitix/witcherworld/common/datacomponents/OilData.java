/*
 * Tracks an oil's remaining and maximum uses and whether it can be refilled, as an immutable
 * record with persistent and network codecs. Changes go through Mutable: copy the record into it,
 * adjust it or call use, then call toImmutable to get a new record to store back.
 */
package com.pelvitix.witcherworld.common.datacomponents;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record OilData(int uses, int maxUses, boolean refillable) {
    /**
     * All three fields are required; there are no defaults when reading.
     */
    public static final Codec<OilData> CODEC = RecordCodecBuilder.create(ingredient ->
            ingredient.group(
                    Codec.INT.fieldOf("uses").forGetter(OilData::uses),
                    Codec.INT.fieldOf("maxUses").forGetter(OilData::maxUses),
                    Codec.BOOL.fieldOf("refillable").forGetter(OilData::refillable)
            ).apply(ingredient, OilData::new)
    );

    /**
     * Network order is uses, maxUses, refillable, matching the record components.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OilData> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT,
            OilData::uses,
            ByteBufCodecs.INT,
            OilData::maxUses,
            ByteBufCodecs.BOOL,
            OilData::refillable,
            OilData::new
    );

    public static class Mutable {
        private int uses;
        private int maxUses;
        private boolean refillable;

        public Mutable(OilData appliedOil) {
            this.uses = appliedOil.uses;
            this.maxUses = appliedOil.maxUses;
            this.refillable = appliedOil.refillable;
        }

        public int getUses() {
            return uses;
        }

        public int getMaxUses() {
            return maxUses;
        }

        public boolean isRefillable() {
            return refillable;
        }

        public void setUses(int uses) {
            this.uses = uses;
        }

        public void setMaxUses(int maxUses) {
            this.maxUses = maxUses;
        }

        public void setRefillable(boolean refillable) {
            this.refillable = refillable;
        }

        /**
         * Lowers uses by one. No bound against zero or maxUses is applied here, so any such limit
         * is the caller's to check.
         */
        public void use() {
            uses--;
        }

        /**
         * Takes a snapshot; later changes to this Mutable do not affect the returned record.
         */
        public OilData toImmutable() {
            return new OilData(
                    uses,
                    maxUses,
                    refillable
            );
        }
    }
}
