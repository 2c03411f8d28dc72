/*
 * Records a potion's remaining and maximum uses, whether it can be refilled, and a witcher-only
 * flag, with persistent and network codecs for all four. Editing follows the copy, change,
 * toImmutable pattern of Mutable, which produces a new record rather than changing the stored one.
 */
package com.pelvitix.witcherworld.common.datacomponents;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record PotionData(int uses, int maxUses, boolean refillable, boolean onlyWitcher) {
    /**
     * Every field is required when reading; an entry missing onlyWitcher fails to decode rather
     * than taking a default.
     */
    public static final Codec<PotionData> CODEC = RecordCodecBuilder.create(ingredient ->
            ingredient.group(
                    Codec.INT.fieldOf("uses").forGetter(PotionData::uses),
                    Codec.INT.fieldOf("maxUses").forGetter(PotionData::maxUses),
                    Codec.BOOL.fieldOf("refillable").forGetter(PotionData::refillable),
                    Codec.BOOL.fieldOf("onlyWitcher").forGetter(PotionData::onlyWitcher)
            ).apply(ingredient, PotionData::new)
    );

    /**
     * Fields are written in declaration order (uses, maxUses, refillable, onlyWitcher) and read
     * back in the same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PotionData> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT,
            PotionData::uses,
            ByteBufCodecs.INT,
            PotionData::maxUses,
            ByteBufCodecs.BOOL,
            PotionData::refillable,
            ByteBufCodecs.BOOL,
            PotionData::onlyWitcher,
            PotionData::new
    );

    public static class Mutable {
        private int uses;
        private int maxUses;
        private boolean refillable;
        private boolean onlyWitcher;

        /**
         * Copies each field, so edits here leave the source record untouched.
         */
        public Mutable(PotionData appliedOil) {
            this.uses = appliedOil.uses;
            this.maxUses = appliedOil.maxUses;
            this.refillable = appliedOil.refillable;
            this.onlyWitcher = appliedOil.onlyWitcher;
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

        public boolean isOnlyWitcher() {
            return onlyWitcher;
        }

        public void setUses(int uses) {
            this.uses = uses;
        }

        public void setMaxUses(int maxUses) {
            this.maxUses = maxUses;
        }

        public void setOnlyWitcher(boolean onlyWitcher) {
            this.onlyWitcher = onlyWitcher;
        }

        public void setRefillable(boolean refillable) {
            this.refillable = refillable;
        }

        /**
         * Subtracts one use with no floor or ceiling, e.g. uses 1 becomes 0 and a further call
         * gives -1; limits are left to the caller.
         */
        public void use() {
            uses--;
        }

        /**
         * Builds a fresh record from the current field values.
         */
        public PotionData toImmutable() {
            return new PotionData(
                    uses,
                    maxUses,
                    refillable,
                    onlyWitcher
            );
        }
    }
}
