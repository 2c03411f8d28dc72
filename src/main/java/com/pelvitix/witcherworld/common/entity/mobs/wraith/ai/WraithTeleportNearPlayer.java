/*
 * Tries up to sixteen random points on a ring around the attack target, lowers each to a block
 * with a sturdy top no more than three blocks below the target's feet, and teleports the wraith
 * there if its spawn box fits. The constructor makes ConditionlessAttack require a target and
 * registers teleport as the callback it runs after the delay.
 */
package com.pelvitix.witcherworld.common.entity.mobs.wraith.ai;

import com.pelvitix.witcherworld.common.entity.mobs.wraith.WraithEntity;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.level.Level;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.ConditionlessAttack;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Once the delay is over, moves the wraith to a free spot 2 to 3 blocks from its attack target,
 * facing it, ready for the triple attack that follows.
 */
public class WraithTeleportNearPlayer<E extends WraithEntity> extends ConditionlessAttack<E> {
    private static final List<Pair<MemoryModuleType<?>, MemoryStatus>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(MemoryModuleType.ATTACK_TARGET, MemoryStatus.VALUE_PRESENT));
    private static final int TRIES = 16;

    public WraithTeleportNearPlayer(int delayTicks) {
        super(delayTicks);
        // The base behaviour checks for a target, and teleport checks again for null.
        requiresTarget();
        attack(this::teleport);
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    private void teleport(E entity) {
        LivingEntity target = BrainUtils.getTargetOfEntity(entity);
        Level level = entity.level();
        if (target == null || level.isClientSide()) {
            return;
        }
        for (int i = 0; i < TRIES; i++) {
            // The angle is uniform over a full turn and the distance falls in [2, 3): angle 0 with
            // distance 2.5 puts the spot 2.5 blocks east of the target.
            double angle = entity.getRandom().nextDouble() * Math.PI * 2;
            double distance = 2.0D + entity.getRandom().nextDouble();
            double x = target.getX() + Math.cos(angle) * distance;
            double z = target.getZ() + Math.sin(angle) * distance;
            // Starts one block above the target's feet and descends while the block below lacks a
            // sturdy top; for a target at y 64.0 the loop starts at 65 and stops at 61 at the
            // lowest.
            BlockPos.MutableBlockPos pos = BlockPos.containing(x, target.getY() + 1, z).mutable();
            while (pos.getY() > target.getY() - 3 && !level.getBlockState(pos.below()).isFaceSturdy(level, pos.below(), Direction.UP)) {
                pos.move(Direction.DOWN);
            }
            // Tested again because the loop can end at its lower limit over air; the box sits at
            // the exact ring point, not at a block centre.
            if (level.getBlockState(pos.below()).isFaceSturdy(level, pos.below(), Direction.UP)
                    && level.noCollision(entity, entity.getType().getSpawnAABB(x, pos.getY(), z))) {
                entity.teleportTo(x, pos.getY(), z);
                // Turn limits of 360 degrees make the wraith face the target at once; if every try
                // fails it stays where it was.
                entity.lookAt(target, 360.0F, 360.0F);
                return;
            }
        }
    }
}
