/*
 * Registers four villager point-of-interest types under the witcherworld namespace, each matched
 * by every block state of one block from BlockRegistry. The block is looked up inside the
 * supplier, so the lookup runs only when the deferred register fires, after blocks exist.
 */
package com.pelvitix.witcherworld.core.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class POIRegistry {

	public static final DeferredRegister<PoiType>POI = DeferredRegister.create(Registries.POINT_OF_INTEREST_TYPE, "witcherworld");

	// Custom professions
	public static final DeferredHolder<PoiType, PoiType> WEAPON_MASTER = POI.register("weapon_master",
			() -> new PoiType(PoiTypes.getBlockStates(BlockRegistry.MASTER_CAULDRON_BLOCK.get()), 1, 1));
	
	public static final DeferredHolder<PoiType, PoiType> ARMOR_MASTER = POI.register("armor_master",
			() -> new PoiType(PoiTypes.getBlockStates(BlockRegistry.MASTER_ANVIL_BLOCK.get()), 1, 1));

	public static final DeferredHolder<PoiType, PoiType> HERBALIST = POI.register("herbalist",
			() -> new PoiType(PoiTypes.getBlockStates(BlockRegistry.DRY_RACK.get()), 1, 1));
	
	/**
	 * Unlike the other three, which allow one ticket within a valid range of 1, this type allows
	 * 32 tickets and a valid range of 5.
	 */
	public static final DeferredHolder<PoiType, PoiType> TABERN = POI.register("tabern",
			() -> new PoiType(PoiTypes.getBlockStates(BlockRegistry.BEER_BARREL.get()), 32, 5));

}
