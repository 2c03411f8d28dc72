/*
 * Registers one loot condition type decoded by TreasureHuntCondition.CODEC. Loot tables select it
 * with the id witcherworld:treasure_hunt_condition, and Java code reaches it through
 * QUEST_CONDITION once the register has run on the mod bus.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.common.loot.conditions.TreasureHuntCondition;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class LootItemConditionRegistry
{
    public static final DeferredRegister<LootItemConditionType> LOOT_CONDITION = DeferredRegister.create(Registries.LOOT_CONDITION_TYPE, "witcherworld");

    public static final DeferredHolder<LootItemConditionType, LootItemConditionType> QUEST_CONDITION = LOOT_CONDITION.register("treasure_hunt_condition", () -> new LootItemConditionType(TreasureHuntCondition.CODEC));
}
