/*
 * Registers the codecs that decode the mod's global loot modifiers, one per modifier class, under
 * the witcherworld namespace. A global loot modifier JSON file picks its codec by the id in its
 * type field, so those files must use ids such as witcherworld:wolf_modifier exactly. Java field
 * names such as DROWNED_BRAIN play no part in that lookup.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.common.loot.DrownedModifier;
import com.pelvitix.witcherworld.common.loot.FallenAdventurersCompatModifier;
import com.pelvitix.witcherworld.common.loot.GrizzlyBearModifier;
import com.pelvitix.witcherworld.common.loot.MonsterModifier;
import com.pelvitix.witcherworld.common.loot.PotsAndMimicsCompatModifier;
import com.pelvitix.witcherworld.common.loot.TreasureHuntModifier;
import com.pelvitix.witcherworld.common.loot.WolfModifier;
import com.mojang.serialization.MapCodec;

import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class GlobalLootModifierRegistry
{
    /**
     * Entries are added to the serializer registry only after this register is attached to the mod
     * event bus, so data files that load before then cannot resolve these ids.
     */
    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> GLOBAL_LOOT_MODIFIERS = DeferredRegister.create(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "witcherworld");

    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<GrizzlyBearModifier>> GRIZZLY_BEAR = GLOBAL_LOOT_MODIFIERS.register("grizzly_bear_modifier", GrizzlyBearModifier.CODEC);
    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<DrownedModifier>> DROWNED_BRAIN = GLOBAL_LOOT_MODIFIERS.register("drowned_modifier", DrownedModifier.CODEC);
    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<WolfModifier>> WOLF_LOOT = GLOBAL_LOOT_MODIFIERS.register("wolf_modifier", WolfModifier.CODEC);
    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<MonsterModifier>> MONSTER_LOOT = GLOBAL_LOOT_MODIFIERS.register("monster_modifier", MonsterModifier.CODEC);

    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<FallenAdventurersCompatModifier>> FALLEN_ADVENTURERS_LOOT = GLOBAL_LOOT_MODIFIERS.register("fallen_adventurers_modifier", FallenAdventurersCompatModifier.CODEC);
    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<PotsAndMimicsCompatModifier>> POTS_AND_MIMICS_LOOT = GLOBAL_LOOT_MODIFIERS.register("pots_and_mimics_modifier", PotsAndMimicsCompatModifier.CODEC);

    /**
     * This id ends in _loot rather than _modifier like the ones above, and data files must use it
     * exactly as written; renaming any id here breaks every JSON file that refers to it.
     */
    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<TreasureHuntModifier>> TREASURE_HUNT_LOOT = GLOBAL_LOOT_MODIFIERS.register("treasure_hunt_loot",TreasureHuntModifier.CODEC);
}
