/*
 * Builds a one-shot brain behaviour for a villager that remembers a meeting point in its own
 * dimension within 15 blocks. It puts a copy of the given item in the villager's main hand, eats
 * it if it is food and starts using it. A cooldown held in one MutableLong per create call, and so
 * shared by every entity running the returned behaviour, spaces these uses out.
 */
package com.pelvitix.witcherworld.common.entity.mobs.npc.goals;

import com.pelvitix.witcherworld.common.entity.mobs.npc.VillagerNpcEntity;
import com.pelvitix.witcherworld.core.registry.BlockRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.behavior.OneShot;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.item.ItemStack;

import org.apache.commons.lang3.mutable.MutableLong;

public class NpcUseItemBehavior {
    public static OneShot<VillagerNpcEntity> create(ItemStack item, boolean removeAfterUse, boolean fromAnyWhere) {
        MutableLong longValue = new MutableLong(0L);
        return BehaviorBuilder.create((instance) ->
                instance.group(instance.present(MemoryModuleType.MEETING_POINT))
                    .apply(instance, (meetingPoint) -> (ServerLevel level, VillagerNpcEntity villager, long gameTime) -> {
                        GlobalPos globalPos = instance.get(meetingPoint);
                        BlockPos pos = globalPos.pos();
                        if (removeAfterUse && villager.getMainHandItem().is(item.getItem()) && !villager.isUsingItem()) {
                        }
                        // Returns false when the villager is too far away or in another dimension,
                        // and returns true without acting during the cooldown.
                        if (globalPos.dimension() == level.dimension() && pos.closerToCenterThan(villager.position(), 15.0)) {
                            if (gameTime <= longValue.getValue()) {
                                return true;
                            } else if (!fromAnyWhere && !level.getBlockState(pos).is(BlockRegistry.BEER_BARREL)) {
                                return false;
                            } else {
                                villager.setItemInHand(InteractionHand.MAIN_HAND, item.copy());
                                if(item.getFoodProperties(villager) != null) {
                                    villager.eat(level, item.copy());
                                }
                                villager.startUsingItem(InteractionHand.MAIN_HAND);
                                // The next use is allowed after 40 to 159 more ticks.
                                longValue.setValue(gameTime + 40L + villager.getRandom().nextInt(0, 120));
                                return true;
                            }
                        }
                        return false;
                    })
        );
    }
}
