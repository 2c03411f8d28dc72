/*
 * Walks a kikimore worker to one of the eggs listed in SECONDARY_JOB_SITE and breaks it. The
 * worker's state acts as a shared flag: start sets 2, and a successful grab sets 3, which ends
 * this behaviour and lets the egg-carrying behaviour run. Each tick either picks a random egg as
 * the walk target or, once the worker is close, tries to destroy that egg. A failed attempt clears
 * the walk target, so the next tick picks again. Every entity passed in is cast to KikimoreWorker.
 */
package com.pelvitix.witcherworld.common.entity.mobs.kikimore.ai;

import com.pelvitix.witcherworld.common.entity.mobs.kikimore.worker.KikimoreWorker;
import com.pelvitix.witcherworld.core.registry.BlockRegistry;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.phys.Vec3;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class MoveAndGrabKikimoreEgg<E extends PathfinderMob> extends ExtendedBehaviour<E> {

    /**
     * The behaviour starts only when no walk target is set and at least one egg has been sensed.
     */
    private static final List<Pair<MemoryModuleType<?>, MemoryStatus>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(MemoryModuleType.WALK_TARGET, MemoryStatus.VALUE_ABSENT),
            Pair.of(MemoryModuleType.SECONDARY_JOB_SITE, MemoryStatus.VALUE_PRESENT));
    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        // The behaviour runs until the state leaves 2, either to 3 after a grab or by outside
        // change, or until the egg list is gone. It never times out.
        return ((KikimoreWorker)entity).getState() == 2
                && BrainUtils.hasMemory(entity, MemoryModuleType.SECONDARY_JOB_SITE);
    }

    @Override
    protected void start(E entity) {
        ((KikimoreWorker)entity).setState(2);
    }

    @Override
    protected boolean timedOut(long gameTime) {
        return false;
    }

    @Override
    protected void stop(E entity) {

        // After a grab the state is 3, and it must stay 3 so the carrying behaviour can take over;
        // only an unfinished attempt is reset to 0.
        if(((KikimoreWorker)entity).getState()==2) {
            ((KikimoreWorker) entity).setState(0);
        }
        BrainUtils.clearMemory(entity, MemoryModuleType.WALK_TARGET);

    }

    @Override
    protected void tick(E entity) {
        BrainUtils.withMemory(entity, MemoryModuleType.SECONDARY_JOB_SITE, target -> {
            WalkTarget eggTarget = BrainUtils.getMemory(entity, MemoryModuleType.WALK_TARGET);
            if(eggTarget==null){
                // The index runs from 0 to size-1, because nextInt excludes its upper bound. The
                // walk target uses speed modifier 1 and closeness 0.
                eggTarget = new WalkTarget(target.get(entity.getRandom().nextInt(0,(target.size()))).pos(), 1, 0);
                BrainUtils.setMemory(entity, MemoryModuleType.WALK_TARGET, eggTarget);
            } else {
                // A squared distance of 3.3 means the worker is within about 1.8 blocks of the
                // target.
                if (entity.distanceToSqr(new Vec3(eggTarget.getTarget().currentPosition().x(), eggTarget.getTarget().currentPosition().y(), eggTarget.getTarget().currentPosition().z())) <= 3.3) {

                    // The egg check skips positions whose egg is already gone. Passing false to
                    // destroyBlock means no item drops.
                    if (entity.level().getBlockState(eggTarget.getTarget().currentBlockPosition()).is(BlockRegistry.KIKIMORE_EGG.get())
                            && entity.level().destroyBlock(eggTarget.getTarget().currentBlockPosition(), false)){
                        ((KikimoreWorker) entity).setState(3);
                    } else{
                        ((KikimoreWorker) entity).setState(2);
                        // With the walk target cleared, the next tick chooses a fresh egg from the
                        // sensed list.
                        BrainUtils.clearMemory(entity, MemoryModuleType.WALK_TARGET);
                    }
                }

            }
        });

    }
}
