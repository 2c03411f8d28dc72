/*
 * Picks up to sixteen random columns around the entity, drops each to the first solid block, and
 * teleports the entity on top of the first one that is dry and has room for its spawn box. The
 * constructor hands teleport to ConditionlessAttack as the callback it runs after the delay, and
 * the memory requirement keeps the behaviour from starting without an attack target.
 */
package com.pelvitix.witcherworld.common.entity.mobs.noonwraith.ai;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.ConditionlessAttack;

/**
 * Once the delay is over, moves the entity to a random standable spot within 16 blocks on x and
 * z. The callers hide the wraith around it.
 */
public class NoonRandomTeleport<E extends LivingEntity> extends ConditionlessAttack<E> {
    private static final List<Pair<MemoryModuleType<?>, MemoryStatus>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(MemoryModuleType.ATTACK_TARGET, MemoryStatus.VALUE_PRESENT));
    private static final int RANGE = 16;
    private static final int TRIES = 16;

    public NoonRandomTeleport(int delayTicks) {
        super(delayTicks);
        attack(this::teleport);
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    private void teleport(E entity) {
        Level level = entity.level();
        // Moves happen on the server only, and a dead entity is not moved.
        if (level.isClientSide() || !entity.isAlive()) {
            return;
        }
        for (int i = 0; i < TRIES; i++) {
            // nextInt(-16, 17) gives -16 to 16 and the 0.5 centres the column: from x = 100.3 an
            // offset of -16 gives 84.8, block 84.
            double x = entity.getX() + entity.getRandom().nextInt(-RANGE, RANGE + 1) + 0.5D;
            // The start is one block below, level with, or one above the feet, since nextInt(3) -
            // 1 is -1, 0 or 1.
            double y = entity.getY() + entity.getRandom().nextInt(3) - 1;
            double z = entity.getZ() + entity.getRandom().nextInt(-RANGE, RANGE + 1) + 0.5D;
            // The search only goes down, so a start inside solid ground stops at once and that try
            // fails unless the block above it is free.
            BlockPos.MutableBlockPos pos = BlockPos.containing(x, y, z).mutable();
            // Down to the first block that blocks motion.
            while (pos.getY() > level.getMinBuildHeight() && !level.getBlockState(pos).blocksMotion()) {
                pos.move(Direction.DOWN);
            }
            BlockState ground = level.getBlockState(pos);
            // Checked again because the loop can also end at the minimum build height on a
            // non-solid block; solid blocks holding water are refused, and the box one block up
            // must be free.
            if (ground.blocksMotion() && !ground.getFluidState().is(FluidTags.WATER)
                    && level.noCollision(entity, entity.getType().getSpawnAABB(pos.getX() + 0.5D, pos.getY() + 1, pos.getZ() + 0.5D))) {
                // Lands on the top centre of the block; if all sixteen tries fail the entity stays
                // where it was.
                entity.teleportTo(pos.getX() + 0.5D, pos.getY() + 1, pos.getZ() + 0.5D);
                return;
            }
        }
    }
}
