/*
 * Runs a noon wraith's clone attack as a SmartBrainLib held behaviour. When it starts, the wraith
 * turns invisible and invulnerable and tries to spawn three 20-health clones around itself, each
 * placed by random sampling onto solid, non-water ground. The UUIDs of placed clones are kept in
 * the wraith's cloneList, which each server tick clears of missing or dead entities. The behaviour
 * holds while that list is non-empty and the attack target stays within three quarters of the
 * follow range.
 */
package com.pelvitix.witcherworld.common.entity.mobs.noonwraith.ai.noonwraith;

import com.pelvitix.witcherworld.common.entity.mobs.noonwraith.NoonWraithEntity;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;
import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.level.block.state.BlockState;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.ConditionlessHeldAttack;
import net.tslat.smartbrainlib.object.MemoryTest;
import net.tslat.smartbrainlib.registry.SBLMemoryTypes;
import net.tslat.smartbrainlib.util.BrainUtils;

public class NoonWraithCloneAttack  extends ConditionlessHeldAttack<NoonWraithEntity> {
    /**
     * Starts only when there is an attack target and no special-attack cooldown memory.
     */
    private static final MemoryTest MEMORY_REQUIREMENTS = MemoryTest.builder(2).hasMemory(MemoryModuleType.ATTACK_TARGET).noMemory(SBLMemoryTypes.SPECIAL_ATTACK_COOLDOWN.get());

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    public NoonWraithCloneAttack() {
        noTimeout();
        onTick((e) -> {
            // An empty clone list makes the tick return false, which ends the held attack.
            if (e.cloneList.isEmpty()) {
                return false;
            }
            // Looking up clones by UUID needs a ServerLevel, so this step runs only on the server.
            if(!e.level().isClientSide()) {
                for (int i = 0; i < e.cloneList.size(); i++) {
                    if (((ServerLevel) e.level()).getEntity(e.cloneList.get(i)) == null || !((ServerLevel) e.level()).getEntity(e.cloneList.get(i)).isAlive()) {
                        e.cloneList.remove(e.cloneList.remove(i));
                    }
                }
            }
            return true;
        });
        requiresTarget();
        startCondition(entity -> true);
        stopIf(entity -> {
            LivingEntity target = BrainUtils.getMemory(entity, MemoryModuleType.ATTACK_TARGET);
            if (target == null) {
                return true;
            } else {
                // Distances are compared squared to avoid a square root. With a follow range of 32
                // the limit is 24 blocks, so the attack stops once the squared distance passes
                // 576.
                double dist = target.distanceToSqr(entity);
                double distance = entity.getAttributeValue(Attributes.FOLLOW_RANGE) * 0.75;
                return dist > distance * distance;
            }
        });

        whenStarting(e -> {
            e.setState(2);
            e.setInvisible(true);
            e.setInvulnerable(true);
            for (int i = 0; i < 3; i++) {
                NoonWraithEntity clon = new NoonWraithEntity(EntityRegistry.NOONWRAITH.get(), e.level());
                clon.setIsClone(true);
                clon.getAttribute(Attributes.MAX_HEALTH).setBaseValue(20);
                clon.setTarget(e.getTarget());
                clon.parent = e;
                // Each clone gets its own forgettable cooldown of 40 plus 20..79 ticks, so 60 to
                // 119 ticks.
                BrainUtils.setForgettableMemory(clon, SBLMemoryTypes.SPECIAL_ATTACK_COOLDOWN.get(), true, 40 + e.getRandom().nextInt(20, 80));
                // try random positions until this clone has been placed, up to 64 tries; a clone
                // with no valid ground is not spawned.
                boolean placed = false;
                int tries = 0;
                while (!placed && tries++ < 64) {
                    placed = randomteleport(e, clon);
                }
                if (placed) {
                    // Only placed clones are added to the level, and canSpawn has already recorded
                    // their UUID in the parent's list.
                    e.level().addFreshEntity(clon);
                }
            }
        });
    }

    /**
     * Samples one candidate point and passes it to canSpawn. It returns false on the client or
     * when the wraith is dead, so all 64 tries of the caller fail in those cases.
     */
    public static boolean randomteleport(NoonWraithEntity entity, NoonWraithEntity clon) {
        if(!entity.level().isClientSide() && entity.isAlive()) {
            // The difference of two uniform doubles times 8 gives an offset in (-8, 8) that
            // clusters near 0, and y shifts by -1, 0 or +1 block.
            double x = entity.getX() +(entity.getRandom().nextDouble() - entity.getRandom().nextDouble()) * 8 + 0.5d;
            double y = entity.getY() + (double)(entity.getRandom().nextInt(3) - 1);
            double z = entity.getZ() + (entity.getRandom().nextDouble() - entity.getRandom().nextDouble()) * 8 + 0.5d;
            return canSpawn(entity, clon, x, y, z);
        }
        return false;
    }

    private static boolean canSpawn(NoonWraithEntity entity, NoonWraithEntity clon, double x, double y, double z) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(x, y, z);
        // Lowers the floored position until it sits in a block that blocks motion, stopping at the
        // world's minimum build height.
        while (pos.getY() > entity.level().getMinBuildHeight() && !entity.level().getBlockState(pos).blocksMotion()) {
            pos.move(Direction.DOWN);
        }

        // The clone's spawn box must fit in the space just above the ground block that was found.
        if(!entity.level().noCollision(clon.getType().getSpawnAABB(pos.getX(), pos.getY() + 1, pos.getZ()))){
            return false;
        }

        BlockState blockState = entity.level().getBlockState(pos);
        boolean blocksMotion = blockState.blocksMotion();
        boolean isWater = blockState.getFluidState().is(FluidTags.WATER);
        // The sample is rejected if the descent reached the build floor without finding solid
        // ground, or if the ground is water. On success the clone stands on top of the block at
        // its integer corner, and its UUID joins the parent's list.
        if (blocksMotion && !isWater) {
            clon.setPos(pos.getX(), pos.getY() + 1, pos.getZ());
            entity.cloneList.add(clon.getUUID());
            return true;
        }
        return false;
    }
}
