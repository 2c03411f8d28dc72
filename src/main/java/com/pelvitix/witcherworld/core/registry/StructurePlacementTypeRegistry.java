/*
 * Registers one structure placement type, witcher_random_spread, whose codec is
 * WitcherRandomSpread.CODEC, so structure-set data naming witcherworld:witcher_random_spread
 * decodes its placement into that class.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.common.worldgen.WitcherRandomSpread;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacementType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class StructurePlacementTypeRegistry {

    public static final DeferredRegister<StructurePlacementType<?>> STRUCTURE_PLACEMENT_TYPE = DeferredRegister.create(Registries.STRUCTURE_PLACEMENT, "witcherworld");

    /**
     * The outer lambda is the supplier the register runs; the inner lambda is the
     * StructurePlacementType itself, implementing its single codec method.
     */
    public static final DeferredHolder<StructurePlacementType<?>, StructurePlacementType<WitcherRandomSpread>> WITCHER_RANDOM_SPREAD = STRUCTURE_PLACEMENT_TYPE.register("witcher_random_spread", () -> () -> WitcherRandomSpread.CODEC);


}
