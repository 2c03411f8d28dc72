/*
 * Picks an indoor walk target next to the entity. It starts only when no walk target is set and
 * the entity's own block cannot see the sky. It then tests the 27 blocks of the surrounding 3x3x3
 * cube in random order and stores the first one that passes as WALK_TARGET. If none passes, no
 * target is set and the entity stays where it is.
 */
package com.pelvitix.witcherworld.common.entity.mobs.humans.ai;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * While indoors (no sky above), takes a random one-block step to a neighbouring spot that is also
 * indoors and has firm ground.
 */
public class InsideBrownianWalk<E extends PathfinderMob> extends ExtendedBehaviour<E> {
    /**
     * This value is copied into the WalkTarget and can be changed through the chaining setter.
     */
    protected float speedModifier = 1.0F;

    public InsideBrownianWalk<E> speedModifier(float speedModifier) {
        this.speedModifier = speedModifier;
        return this;
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        // Requiring WALK_TARGET to be absent keeps this behaviour from overriding a walk already
        // planned by another one.
        return List.of(Pair.of(MemoryModuleType.WALK_TARGET, MemoryStatus.VALUE_ABSENT));
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
        return !level.canSeeSky(entity.blockPosition()) && super.checkExtraStartConditions(level, entity);
    }

    @Override
    protected void start(E entity) {
        ServerLevel level = (ServerLevel) entity.level();
        BlockPos origin = entity.blockPosition();
        List<BlockPos> candidates = new ArrayList<>();
        // The cube includes the origin itself, so the chosen target can be the entity's own block.
        for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-1, -1, -1), origin.offset(1, 1, 1))) {
            // betweenClosed reuses one mutable position while iterating, so each position is
            // copied before it is stored.
            candidates.add(pos.immutable());
        }
        // Without the shuffle, the same corner of the cube would always be tried first.
        Collections.shuffle(candidates);
        for (BlockPos pos : candidates) {
            // The spot must be air with a sturdy top face on the block below, so the entity can
            // stand there. The sky check keeps the step indoors.
            if (!level.canSeeSky(pos) && level.isEmptyBlock(pos) && level.getBlockState(pos.below()).isFaceSturdy(level, pos.below(), Direction.UP)) {
                // A close-enough distance of 0 means the path has to reach this exact block.
                BrainUtils.setMemory(entity, MemoryModuleType.WALK_TARGET, new WalkTarget(pos, this.speedModifier, 0));
                return;
            }
        }
    }
}
