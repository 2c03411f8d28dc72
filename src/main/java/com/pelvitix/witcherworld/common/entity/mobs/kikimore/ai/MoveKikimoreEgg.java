/*
 * Carries a grabbed egg to a random spot picked by the inherited random walk target logic. Once
 * the worker is close, it places an egg block there and sets state 0. That ends the behaviour,
 * which keeps running only while the state is 3.
 */
package com.pelvitix.witcherworld.common.entity.mobs.kikimore.ai;

import com.pelvitix.witcherworld.common.entity.mobs.kikimore.worker.KikimoreWorker;
import com.pelvitix.witcherworld.core.registry.BlockRegistry;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetRandomWalkTarget;
import net.tslat.smartbrainlib.util.BrainUtils;

public class MoveKikimoreEgg<E extends PathfinderMob> extends SetRandomWalkTarget<E> {

    @Override
    protected boolean shouldKeepRunning(E entity) {
        return ((KikimoreWorker)entity).getState() == 3;
    }

    @Override
    protected void start(E entity) {
        super.start(entity);
    }

    @Override
    protected void tick(E entity) {
        BrainUtils.withMemory(entity, MemoryModuleType.WALK_TARGET, target -> {
                    // A squared distance of 3.6 is about 1.9 blocks. setBlockAndUpdate replaces
                    // whatever block stands at the target.
                    if(entity.distanceToSqr(target.getTarget().currentPosition())<=3.6){

                        if (entity.level().setBlockAndUpdate(target.getTarget().currentBlockPosition(), BlockRegistry.KIKIMORE_EGG.get().defaultBlockState())) {
                            ((KikimoreWorker) entity).setState(0);
                        }

                    }
        });

    }
}
