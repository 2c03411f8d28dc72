/*
 * Registers fourteen structure types in the witcherworld namespace, each pairing a registry name
 * with the codec of its structure class. Structure data that names a type such as
 * witcherworld:goblin_house is decoded through that codec into the matching class. Entries exist
 * only after STRUCTURES is attached to the mod event bus and the registry event runs; until then
 * every holder is unbound.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.common.worldgen.ArachaCave;
import com.pelvitix.witcherworld.common.worldgen.BanditCamp;
import com.pelvitix.witcherworld.common.worldgen.Barricades;
import com.pelvitix.witcherworld.common.worldgen.Carts;
import com.pelvitix.witcherworld.common.worldgen.ElderRuins;
import com.pelvitix.witcherworld.common.worldgen.GoblinHouse;
import com.pelvitix.witcherworld.common.worldgen.HerbalistHouse;
import com.pelvitix.witcherworld.common.worldgen.Monolith;
import com.pelvitix.witcherworld.common.worldgen.MonsterNest;
import com.pelvitix.witcherworld.common.worldgen.PlaceOfPower;
import com.pelvitix.witcherworld.common.worldgen.SmallAbandonedVillage;
import com.pelvitix.witcherworld.common.worldgen.VelenTree;
import com.pelvitix.witcherworld.common.worldgen.VelenVillage;
import com.pelvitix.witcherworld.common.worldgen.VultureBones;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only static fields, so loading the class queues all fourteen registrations in declaration
 * order.
 */
public class StructureRegistry {
    /**
     * Register for the game's structure-type registry. Duplicate names are rejected with an
     * exception, and register calls after the registry event has fired also throw.
     */
    public static final DeferredRegister<StructureType<?>> STRUCTURES = DeferredRegister.create(Registries.STRUCTURE_TYPE, "witcherworld");

    /**
     * Double lambda: the outer supplier runs during registration, and the inner one is the
     * StructureType, whose only method returns the codec. GoblinHouse.CODEC is therefore read when
     * codec is called, not when this class loads.
     */
    public static final DeferredHolder<StructureType<?>, StructureType<GoblinHouse>> GOBLIN_HOUSE = STRUCTURES.register("goblin_house", () -> () -> GoblinHouse.CODEC);
    public static final DeferredHolder<StructureType<?>, StructureType<VultureBones>> VULTURE_BONES = STRUCTURES.register("vulture_bones", () -> () -> VultureBones.CODEC);
    public static final DeferredHolder<StructureType<?>, StructureType<SmallAbandonedVillage>> SMALL_ABANDONED_VILLAGE = STRUCTURES.register("small_abandoned_village", () -> () -> SmallAbandonedVillage.CODEC);
    public static final DeferredHolder<StructureType<?>, StructureType<Carts>> CARTS = STRUCTURES.register("carts", () -> () -> Carts.CODEC);
    public static final DeferredHolder<StructureType<?>, StructureType<PlaceOfPower>> PLACE_OF_POWER = STRUCTURES.register("place_of_power", () -> () -> PlaceOfPower.CODEC);
    public static final DeferredHolder<StructureType<?>, StructureType<MonsterNest>> MONSTER_NEST = STRUCTURES.register("monster_nest", () -> () -> MonsterNest.CODEC);
    public static final DeferredHolder<StructureType<?>, StructureType<HerbalistHouse>> HERBALIST_HOUSE = STRUCTURES.register("herbalist_house", () -> () -> HerbalistHouse.CODEC);
    public static final DeferredHolder<StructureType<?>, StructureType<VelenTree>> VELEN_TREE = STRUCTURES.register("velen_tree", () -> () -> VelenTree.CODEC);
    public static final DeferredHolder<StructureType<?>, StructureType<Barricades>> BARRICADES = STRUCTURES.register("barricades", () -> () -> Barricades.CODEC);
    public static final DeferredHolder<StructureType<?>, StructureType<VelenVillage>> VELEN_VILLAGE = STRUCTURES.register("velen_village", () -> () -> VelenVillage.CODEC);
    /**
     * Each holder's type parameter names the class its codec produces, so getting the holder's
     * value yields a StructureType of that class without a cast.
     */
    public static final DeferredHolder<StructureType<?>, StructureType<ArachaCave>> ARACHA_CAVE = STRUCTURES.register("aracha_cave", () -> () -> ArachaCave.CODEC);
    public static final DeferredHolder<StructureType<?>, StructureType<BanditCamp>> BANDIT_CAMP = STRUCTURES.register("bandit_camp", () -> () -> BanditCamp.CODEC);
    public static final DeferredHolder<StructureType<?>, StructureType<Monolith>> MONOLITH = STRUCTURES.register("monolith", () -> () -> Monolith.CODEC);
    /**
     * The registry name becomes the id that data files and saved worlds refer to, so renaming any
     * entry here breaks references to the old id.
     */
    public static final DeferredHolder<StructureType<?>, StructureType<ElderRuins>> ELDER_RUINS = STRUCTURES.register("elder_ruins", () -> () -> ElderRuins.CODEC);
}
