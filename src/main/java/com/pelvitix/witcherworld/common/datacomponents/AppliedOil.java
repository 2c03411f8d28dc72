/*
 * Item data component for an oil on a weapon: its id, remaining uses, level and an "effective"
 * string. CODEC handles saved data and STREAM_CODEC handles the network. Both list the four fields
 * in the record's constructor order. Because the record is immutable, callers copy it into
 * Mutable, change values there, then write back the result of toImmutable.
 */
package com.pelvitix.witcherworld.common.datacomponents;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record AppliedOil(String oilId, int oilUses, int oilLevel, String oilEffective) {

    /**
     * The field names here are the keys in saved data, so renaming one stops existing saves from
     * decoding that field.
     */
    public static final Codec<AppliedOil> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(Codec.STRING.fieldOf("oilId").forGetter(AppliedOil::oilId),
                    Codec.INT.fieldOf("oilUses").forGetter(AppliedOil::oilUses),
                    Codec.INT.fieldOf("oilLevel").forGetter(AppliedOil::oilLevel),
                    Codec.STRING.fieldOf("oilEffective").forGetter(AppliedOil::oilEffective))
                    .apply(instance, AppliedOil::new));

    /**
     * The pairs are written and read in this order, and the order must match the constructor's
     * parameter order for AppliedOil::new to rebuild the record.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, AppliedOil> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, AppliedOil::oilId,
            ByteBufCodecs.INT, AppliedOil::oilUses,
            ByteBufCodecs.INT, AppliedOil::oilLevel,
            ByteBufCodecs.STRING_UTF8, AppliedOil::oilEffective,
            AppliedOil::new
    );

    /**
     * A working copy built from one record; changes affect only this object until toImmutable
     * produces a new record.
     */
    public static class Mutable {
        private String oilId;
        private int oilUses;
        private int oilLevel;
        private String oilEffective;

        public Mutable(AppliedOil appliedOil) {
            this.oilId = appliedOil.oilId;
            this.oilUses = appliedOil.oilUses;
            this.oilLevel = appliedOil.oilLevel;
            this.oilEffective = appliedOil.oilEffective;
        }

        public int getOilLevel() {
            return oilLevel;
        }

        public int getOilUses() {
            return oilUses;
        }

        public void setOilUses(int oilUses) {
            this.oilUses = oilUses;
        }

        /**
         * Lowers uses by one with no clamp, so a value of 0 becomes -1; any check for exhausted
         * oil is left to the caller through getOilUses.
         */
        public void use() {
            this.oilUses--;
        }

        public String getOilEffective() {
            return oilEffective;
        }

        public void setOilId(String oilId) {
            this.oilId = oilId;
        }

        public void setOilLevel(int oilLevel) {
            this.oilLevel = oilLevel;
        }

        public void setOilEffective(String oilEffective) {
            this.oilEffective = oilEffective;
        }

        public String getOilId() {
            return oilId;
        }

        /**
         * Returns a fresh record; storing it on the item stack is what makes the change persist.
         */
        public AppliedOil toImmutable() {
            return new AppliedOil(this.oilId, this.oilUses, this.oilLevel, this.oilEffective);
        }
    }
}
