/*
 * Brain behaviour that makes an NPC villager hold and use a fixed item, eating it first when it is
 * food. It may start once a per-instance cooldown has passed and, if the entry conditions name
 * MEETING_POINT and the villager remembers one, once the meeting-point check also passes. It keeps
 * running while the villager is still using the item, and stopping sets the next cooldown.
 */
package com.pelvitix.witcherworld.common.entity.mobs.npc.goals;

import com.pelvitix.witcherworld.common.entity.mobs.npc.VillagerNpcEntity;
import com.pelvitix.witcherworld.core.registry.BlockRegistry;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class NpcUseItem extends Behavior<VillagerNpcEntity> {
    private final ItemStack brainsItem;
    private final boolean removeAfterUse;
    private final boolean fromAnyWhere;
    /**
     * Game time up to which the behaviour may not start. It begins at 0 and is set in stop.
     */
    private long nextOkStartTime;
    protected final Map<MemoryModuleType<?>, MemoryStatus> entryCondition;

    public NpcUseItem(ItemStack brainsItem, Map<MemoryModuleType<?>, MemoryStatus> entryCondition, boolean removeAfterUse) {
        super(entryCondition);
        this.entryCondition = entryCondition;
        this.brainsItem = brainsItem;
        this.removeAfterUse = removeAfterUse;
        // The three-argument form allows use away from a beer barrel.
        this.fromAnyWhere = true;
    }

    public NpcUseItem(ItemStack brainsItem, Map<MemoryModuleType<?>, MemoryStatus> entryCondition, boolean removeAfterUse, boolean fromAnyWhere) {
        super(entryCondition);
        this.entryCondition = entryCondition;
        this.brainsItem = brainsItem;
        this.removeAfterUse = removeAfterUse;
        this.fromAnyWhere = fromAnyWhere;
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, VillagerNpcEntity villager) {
        if (level.getGameTime() <= this.nextOkStartTime) {
            return false;
        }
        if (this.entryCondition.containsKey(MemoryModuleType.MEETING_POINT) && villager.getBrain().hasMemoryValue(MemoryModuleType.MEETING_POINT)) {
            GlobalPos globalpos = villager.getBrain().getMemory(MemoryModuleType.MEETING_POINT).get();
            // Parsed as (same dimension && fromAnyWhere) ? true : (barrel at the point && within
            // 15 blocks of its centre). With fromAnyWhere false, only the barrel and the distance
            // decide.
            return globalpos.dimension() == level.dimension() && fromAnyWhere ? true : villager.level().getBlockState(globalpos.pos()).is(BlockRegistry.BEER_BARREL) && globalpos.pos().closerToCenterThan(villager.position(), 15.0);
        } else {
            return true;
        }
    }

    public boolean hasLineOfSight(VillagerNpcEntity entity, BlockPos targetPos) {
        Vec3 from = new Vec3(entity.getX(), entity.getEyeY(), entity.getZ());
        Vec3 to = new Vec3(targetPos.getX() + 0.5, targetPos.getY() + 0.5, targetPos.getZ() + 0.5);

        // Casts from the eyes to the block's centre against collision shapes, ignoring fluids.
        // MISS means nothing solid lay in the way.
        HitResult hitResult = entity.level().clip(new ClipContext(
                from,
                to,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                entity
        ));

        return hitResult.getType() == HitResult.Type.MISS;
    }

    @Override
    protected void start(ServerLevel level, VillagerNpcEntity villager, long gameTime) {
        // Repeats the cooldown test. The copies keep the behaviour's template stack separate from
        // the one placed in the hand.
        if (gameTime > this.nextOkStartTime) {
            villager.setItemInHand(InteractionHand.MAIN_HAND, this.brainsItem.copy());
            if(this.brainsItem.getFoodProperties(villager) != null) {
                // Food items are also eaten from a separate copy before the use animation begins.
                villager.eat(villager.level(), this.brainsItem.copy());
                villager.startUsingItem(InteractionHand.MAIN_HAND);
            } else {
                villager.startUsingItem(InteractionHand.MAIN_HAND);
            }
        }
    }

    @Override
    protected boolean canStillUse(ServerLevel level, VillagerNpcEntity entity, long gameTime) {
        // When the villager stops using the item the behaviour stops, which runs stop and sets the
        // new cooldown.
        return entity.isUsingItem();
    }

    @Override
    protected void stop(ServerLevel level, VillagerNpcEntity villager, long gameTime) {
        // The cooldown is 40 plus 0..119 ticks, so stopping at tick 1000 allows a restart after
        // tick 1040 to 1159.
        this.nextOkStartTime = gameTime + 40L + villager.getRandom().nextInt(0, 120);
    }
}
