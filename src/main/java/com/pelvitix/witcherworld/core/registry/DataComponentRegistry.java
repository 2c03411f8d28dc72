/*
 * Declares the mod's item data components in the witcherworld namespace through one deferred
 * register. Each entry pairs a persistent codec, used when stacks are saved, with a stream codec,
 * used when stacks are sent over the network. Each entry also turns on cacheEncoding, so encoded
 * forms are reused instead of rebuilt. The holders resolve only after REGISTRAR has been attached
 * to the mod event bus and registration has run; reading one earlier throws.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.common.datacomponents.AppliedOil;
import com.pelvitix.witcherworld.common.datacomponents.ContractData;
import com.pelvitix.witcherworld.common.datacomponents.Diagram;
import com.pelvitix.witcherworld.common.datacomponents.GrindStoneSharpening;
import com.pelvitix.witcherworld.common.datacomponents.ItemGlyphs;
import com.pelvitix.witcherworld.common.datacomponents.ItemRunes;
import com.pelvitix.witcherworld.common.datacomponents.MedallionData;
import com.pelvitix.witcherworld.common.datacomponents.OilData;
import com.pelvitix.witcherworld.common.datacomponents.PotionData;
import com.pelvitix.witcherworld.common.datacomponents.WitcherTier;
import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.util.ExtraCodecs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@SuppressWarnings({"unchecked", "UnusedReturnValue"})
public class DataComponentRegistry {

    // Every component below is created through this register, so each registry id is
    // witcherworld:<name>.
    public static final DeferredRegister.DataComponents REGISTRAR = DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "witcherworld");

    // Saved with a codec that rejects negative values; the network side uses a variable-length
    // int, so small levels take few bytes.
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> ITEM_REQUIRED_LEVEL = REGISTRAR.registerComponentType("item_required_level", builder -> builder.persistent(ExtraCodecs.NON_NEGATIVE_INT).networkSynchronized(ByteBufCodecs.VAR_INT).cacheEncoding());
    // NON_EMPTY_STRING makes decoding fail on an empty string, so a stored weight always has at
    // least one character.
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> ARMOR_WEIGHT = REGISTRAR.registerComponentType("armor_weight", builder -> builder.persistent(ExtraCodecs.NON_EMPTY_STRING).networkSynchronized(ByteBufCodecs.STRING_UTF8).cacheEncoding());
    // From here on, each value type supplies its own CODEC for saving and STREAM_CODEC for
    // syncing. A change to one of those types' fields must be carried into both codecs, or the
    // field will not survive saving and syncing.
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<GrindStoneSharpening>> GRIND_STONE_SHARPENING = REGISTRAR.registerComponentType("grind_stone_sharpening", builder -> builder.persistent(GrindStoneSharpening.CODEC).networkSynchronized(GrindStoneSharpening.STREAM_CODEC).cacheEncoding());
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<AppliedOil>> APPLIED_OIL = REGISTRAR.registerComponentType("applied_oil", builder -> builder.persistent(AppliedOil.CODEC).networkSynchronized(AppliedOil.STREAM_CODEC).cacheEncoding());
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<ContractData>> CONTRACT_DATA = REGISTRAR.registerComponentType("contract_data", builder -> builder.persistent(ContractData.CODEC).networkSynchronized(ContractData.STREAM_CODEC).cacheEncoding());
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<ItemRunes>> ITEM_RUNES = REGISTRAR.registerComponentType("item_runes", builder -> builder.persistent(ItemRunes.CODEC).networkSynchronized(ItemRunes.STREAM_CODEC).cacheEncoding());
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<ItemGlyphs>> ITEM_GLYPHS = REGISTRAR.registerComponentType("item_glyphs", builder -> builder.persistent(ItemGlyphs.CODEC).networkSynchronized(ItemGlyphs.STREAM_CODEC).cacheEncoding());
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Diagram>> DIAGRAM = REGISTRAR.registerComponentType("diagram", builder -> builder.persistent(Diagram.CODEC).networkSynchronized(Diagram.STREAM_CODEC).cacheEncoding());
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<PotionData>> POTION_DATA = REGISTRAR.registerComponentType("potion_data", builder -> builder.persistent(PotionData.CODEC).networkSynchronized(PotionData.STREAM_CODEC).cacheEncoding());
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<OilData>> OIL_DATA = REGISTRAR.registerComponentType("oil_data", builder -> builder.persistent(OilData.CODEC).networkSynchronized(OilData.STREAM_CODEC).cacheEncoding());
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<WitcherTier>> ITEM_TIER = REGISTRAR.registerComponentType("item_tier", builder -> builder.persistent(WitcherTier.CODEC).networkSynchronized(WitcherTier.STREAM_CODEC).cacheEncoding());
    // A plain flag, stored as a boolean on disk and written as a single byte on the network.
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> BEER = REGISTRAR.registerComponentType("beer", builder -> builder.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL).cacheEncoding());
    // As with every entry here, stacks are matched by comparing component values with equals, so
    // the value type's equals decides which stacks count as the same.
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<MedallionData>> MEDALLION_DATA = REGISTRAR.registerComponentType("medallion_data", builder -> builder.persistent(MedallionData.CODEC).networkSynchronized(MedallionData.STREAM_CODEC).cacheEncoding());
}
