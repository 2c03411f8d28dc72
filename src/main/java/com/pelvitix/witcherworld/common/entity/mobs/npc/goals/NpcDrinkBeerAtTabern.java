/*
 * Drink-at-tavern form of NpcUseItem that never removes the item after use and only starts for
 * villagers whose hobby is DRUNK.
 */
package com.pelvitix.witcherworld.common.entity.mobs.npc.goals;

import com.pelvitix.witcherworld.common.entity.mobs.npc.VillagerNpcEntity;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.item.ItemStack;

public class NpcDrinkBeerAtTabern extends NpcUseItem {
    public NpcDrinkBeerAtTabern(ItemStack brainsItem, Map<MemoryModuleType<?>, MemoryStatus> entryCondition) {
        super(brainsItem, entryCondition, false);
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, VillagerNpcEntity villager) {
        // The inherited cooldown and meeting-point checks run first, and the hobby is tested only
        // if they pass.
        return super.checkExtraStartConditions(level, villager) && villager.getHobby() == VillagerNpcEntity.VillagerHobbies.DRUNK;
    }
}
