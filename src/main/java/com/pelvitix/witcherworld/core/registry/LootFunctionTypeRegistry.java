/*
 * Registers one loot item function type, decoded by DiagramRandomlyFunction.CODEC, under the id
 * witcherworld:player_class_argument; loot tables call it by that id in their function field, so
 * data files must use the id, not the class name.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.common.loot.DiagramRandomlyFunction;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class LootFunctionTypeRegistry {

    public static final DeferredRegister<LootItemFunctionType<?>> LOOT_FUNCTION_TYPE = DeferredRegister.create(Registries.LOOT_FUNCTION_TYPE, "witcherworld");

    public static final DeferredHolder<LootItemFunctionType<?>, LootItemFunctionType<DiagramRandomlyFunction>> DIAGRAM_RANDOMLY_FUNCTION = LOOT_FUNCTION_TYPE.register("player_class_argument", () -> new LootItemFunctionType<>(DiagramRandomlyFunction.CODEC));

}
