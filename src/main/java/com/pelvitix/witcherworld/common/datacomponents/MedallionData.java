/*
 * Holds an immutable list of attribute modifiers with a tooltip flag, and folds them into a single
 * value. Instances are never changed in place: withModifierAdded, withTooltip and Builder each
 * produce a new record. Stored data is read either as an object with a modifiers list and an
 * optional show_in_tooltip, or as a bare list of entries. The network form always carries the list
 * followed by the flag.
 */
package com.pelvitix.witcherworld.common.datacomponents;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import net.minecraft.Util;
import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public record MedallionData(List<MedallionData.Entry> modifiers, boolean showInTooltip) {
    public static final MedallionData EMPTY = new MedallionData(List.of(), true);

    /**
     * Object form; a missing show_in_tooltip field reads as true.
     */
    private static final Codec<MedallionData> FULL_CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                            MedallionData.Entry.CODEC.listOf().fieldOf("modifiers").forGetter(MedallionData::modifiers),
                            Codec.BOOL.optionalFieldOf("show_in_tooltip", true).forGetter(MedallionData::showInTooltip)
                    )
                    .apply(instance, MedallionData::new)
    );

    public MedallionData withTooltip(boolean showinTooltip) {
        return new MedallionData(this.modifiers, showinTooltip);
    }

    public static MedallionData.Builder builder() {
        return new MedallionData.Builder();
    }

    /**
     * Keeps every existing entry except one with the same attribute and modifier id, then appends
     * the new entry at the end. Re-adding an id therefore replaces the old entry and moves it to
     * the last position.
     */
    public MedallionData withModifierAdded(Holder<Attribute> attribute, AttributeModifier modifier) {
        ImmutableList.Builder<MedallionData.Entry> builder = ImmutableList.builderWithExpectedSize(this.modifiers.size() + 1);

        for (MedallionData.Entry medallionEntry : this.modifiers) {
            if (!medallionEntry.matches(attribute, modifier.id())) {
                builder.add(medallionEntry);
            }
        }

        builder.add(new MedallionData.Entry(attribute, modifier));
        return new MedallionData(builder.build(), this.showInTooltip);
    }

    /**
     * Applies every entry in list order, whatever its attribute. Multiplied-base amounts scale the
     * original base, while multiplied-total amounts scale the running value, so order matters.
     * With base 10 and entries +2, +0.5 base and +0.1 total, the value goes 10, 12, 17, 18.7.
     */
    public double compute(double baseValue) {
        double d0 = baseValue;
        for (MedallionData.Entry entry : this.modifiers) {
            double d1 = entry.modifier.amount();
            double amount = switch (entry.modifier.operation()) {
                case ADD_VALUE -> d1;
                case ADD_MULTIPLIED_BASE -> d1 * baseValue;
                case ADD_MULTIPLIED_TOTAL -> d1 * d0;
            };
            d0 += amount;
        }

        return d0;
    }

    /**
     * Tries the object form first and falls back to a plain entry list, which is given
     * showInTooltip true.
     */
    public static final Codec<MedallionData> CODEC = Codec.withAlternative(FULL_CODEC, MedallionData.Entry.CODEC.listOf(), (modifiers) -> {
        return new MedallionData(modifiers, true);
    });

    public static final StreamCodec<RegistryFriendlyByteBuf, MedallionData> STREAM_CODEC;

    static {
        STREAM_CODEC = StreamCodec.composite(
                MedallionData.Entry.STREAM_CODEC.apply(ByteBufCodecs.list()),
                MedallionData::modifiers,
                ByteBufCodecs.BOOL,
                MedallionData::showInTooltip,
                MedallionData::new
        );
    }

    /**
     * Root-locale format with at most two decimals and no trailing zeros, e.g. 2.0 prints as 2 and
     * 1.5 as 1.5, with a dot separator in every locale.
     */
    public static final DecimalFormat ATTRIBUTE_MODIFIER_FORMAT = Util.make(
            new DecimalFormat("#.##"), format -> format.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.ROOT))
    );

    public static class Builder {
        public ImmutableList.Builder<MedallionData.Entry> entries = ImmutableList.builder();

        /**
         * Appends without checking for an existing id, unlike withModifierAdded, so duplicates are
         * kept.
         */
        public MedallionData.Builder add(Holder<Attribute> attribute, AttributeModifier modifier) {
            this.entries.add(new MedallionData.Entry(attribute, modifier));
            return this;
        }

        public MedallionData build() {
            // Built data always shows in the tooltip.
            return new MedallionData(this.entries.build(), true);
        }
    }


    public record Entry(Holder<Attribute> attribute, AttributeModifier modifier) {
        /**
         * The attribute is stored under type, and the modifier's own fields sit beside it in the
         * same object.
         */
        public static final Codec<MedallionData.Entry> CODEC = RecordCodecBuilder.create(
                instance -> instance.group(
                                Attribute.CODEC.fieldOf("type").forGetter(MedallionData.Entry::attribute),
                                AttributeModifier.MAP_CODEC.forGetter(MedallionData.Entry::modifier)
                        )
                        .apply(instance, MedallionData.Entry::new)
        );

        /**
         * True only when both the attribute holder and the modifier id match.
         */
        public boolean matches(Holder<Attribute> attribute, ResourceLocation id) {
            return attribute.equals(this.attribute) && this.modifier.is(id);
        }

        public static final StreamCodec<RegistryFriendlyByteBuf, MedallionData.Entry> STREAM_CODEC;

        static {
            STREAM_CODEC = StreamCodec.composite(
                    Attribute.STREAM_CODEC,
                    MedallionData.Entry::attribute,
                    AttributeModifier.STREAM_CODEC,
                    MedallionData.Entry::modifier,
                    MedallionData.Entry::new
            );
        }
    }
}
