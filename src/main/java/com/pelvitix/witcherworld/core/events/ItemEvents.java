/*
 * Adjusts the default data components of items when those defaults are built: every armor item
 * without a weight gets "medium", and config flags can make Witcher armor, Witcher weapons, all
 * armor or all swords unbreakable. Each rule's predicate skips items that already carry the
 * component, so values set elsewhere are kept.
 */
package com.pelvitix.witcherworld.core.events;

import com.pelvitix.witcherworld.CommonConfig;
import com.pelvitix.witcherworld.WitcherWorld;
import com.pelvitix.witcherworld.common.item.armor.WitcherArmor;
import com.pelvitix.witcherworld.common.item.weapons.WitcherWeapon;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.component.Unbreakable;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.ModifyDefaultComponentsEvent;

@EventBusSubscriber(modid = "witcherworld", bus = EventBusSubscriber.Bus.MOD)
public class ItemEvents {

	@SubscribeEvent
	public static void modifyComponents(ModifyDefaultComponentsEvent event) {
		// Returns before any change during data generation, so generated data does not pick up
		// these defaults.
		if(WitcherWorld.isDatagen())
			return;
		// ArmorItem matches every armor item, vanilla ones included.
		event.modifyMatching(item -> item instanceof ArmorItem && !item.components().has(DataComponentRegistry.ARMOR_WEIGHT.get()),
				builder -> builder.set(DataComponentRegistry.ARMOR_WEIGHT.get(), "medium"));
		// The config flags are read while this event runs, not each time the item is used.
		event.modifyMatching(item -> item instanceof WitcherArmor && CommonConfig.witcherUnbreakableArmors.get() && !item.components().has(DataComponents.UNBREAKABLE),
				builder -> builder.set(DataComponents.UNBREAKABLE, new Unbreakable(true)));
		event.modifyMatching(item -> item instanceof WitcherWeapon && CommonConfig.witcherUnbreakableWeapons.get() && !item.components().has(DataComponents.UNBREAKABLE),
				builder -> builder.set(DataComponents.UNBREAKABLE, new Unbreakable(true)));
		event.modifyMatching(item -> item instanceof ArmorItem && CommonConfig.unbreakableArmors.get() && !item.components().has(DataComponents.UNBREAKABLE),
				builder -> builder.set(DataComponents.UNBREAKABLE, new Unbreakable(true)));
		event.modifyMatching(item -> item instanceof SwordItem && CommonConfig.unbreakableWeapons.get() && !item.components().has(DataComponents.UNBREAKABLE),
				builder -> builder.set(DataComponents.UNBREAKABLE, new Unbreakable(true)));
	}
}
