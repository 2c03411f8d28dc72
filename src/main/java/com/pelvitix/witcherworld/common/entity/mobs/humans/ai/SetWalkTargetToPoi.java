/*
 * Sends a mob towards a position held in a GlobalPos memory by writing a WALK_TARGET. The memory
 * is MEETING_POINT unless poiType picks another. A nearby POI is walked to directly, and a far one
 * gets an intermediate random position towards it. A POI that is in another dimension, that has
 * been unreachable too long or that cannot be approached is forgotten, and
 * CANT_REACH_WALK_TARGET_SINCE is stamped with the current game time. All decisions and memory
 * writes happen in the start check, which returns true whenever the memory is set.
 */
package com.pelvitix.witcherworld.common.entity.mobs.humans.ai;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class SetWalkTargetToPoi<E extends PathfinderMob> extends ExtendedBehaviour<E> {
   private static final List<Pair<MemoryModuleType<?>, MemoryStatus>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
      new Pair[]{
         Pair.of(MemoryModuleType.CANT_REACH_WALK_TARGET_SINCE, MemoryStatus.REGISTERED),
         Pair.of(MemoryModuleType.WALK_TARGET, MemoryStatus.VALUE_ABSENT)
      }
   );
   protected MemoryModuleType<GlobalPos> poiPosMemory = MemoryModuleType.MEETING_POINT;
   protected float speedModifier = 1.0F;
   /**
    * closeEnough is both the distance within which no walk target is written and the stopping
    * distance given to each WalkTarget. maxDistFromPoi is the Manhattan distance beyond which
    * intermediate targets are used.
    */
   protected int closeEnough;
   protected double maxDistFromPoi;

   public SetWalkTargetToPoi(int closeEnough, double maxDistFromPoi) {
      this.closeEnough = closeEnough;
      this.maxDistFromPoi = maxDistFromPoi;
   }

   public SetWalkTargetToPoi<E> speedModifier(float speedModifier) {
      this.speedModifier = speedModifier;
      return this;
   }

   public SetWalkTargetToPoi<E> poiType(MemoryModuleType<GlobalPos> poiPosMemory) {
      this.poiPosMemory = poiPosMemory;
      return this;
   }

   @Override
   protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
      GlobalPos poiPos = BrainUtils.getMemory(entity, this.poiPosMemory);
      if (poiPos == null) {
         return false;
      } else {
         Optional<Long> cantReachWalkTargetSince = entity.getBrain().getMemory(MemoryModuleType.CANT_REACH_WALK_TARGET_SINCE);
         // A recorded unreachable time blocks the walk only once it is more than 1200 ticks old.
         // With the memory at 5000, a game time of 6100 proceeds, while 6300 gives 1300 and drops
         // the POI.
         if (poiPos.dimension() == level.dimension() && (cantReachWalkTargetSince.isEmpty() || level.getGameTime() - cantReachWalkTargetSince.get() <= 1200L)) {
            if (poiPos.pos().distManhattan(entity.blockPosition()) > this.maxDistFromPoi) {
               Vec3 walkTarget = null;
               int tries = 0;

               // Too far from the POI: look for a reachable intermediate position towards it
               while (walkTarget == null || BlockPos.containing(walkTarget).distManhattan(entity.blockPosition()) > this.maxDistFromPoi) {
                  // Each sample lies within 15 blocks horizontally and 7 vertically, inside a
                  // 90-degree cone towards the POI. It is kept only if it is within maxDistFromPoi
                  // of the entity, so with maxDistFromPoi 10 a sample 14 blocks away is rejected
                  // and another is drawn.
                  walkTarget = DefaultRandomPos.getPosTowards(entity, 15, 7, Vec3.atBottomCenterOf(poiPos.pos()), (float) (Math.PI / 2));
                  // After 1000 rejected samples the POI is given up as unreachable, the same way
                  // as in the wrong-dimension case.
                  if (++tries == 1000) {
                     BrainUtils.clearMemory(entity, this.poiPosMemory);
                     BrainUtils.setMemory(entity, MemoryModuleType.CANT_REACH_WALK_TARGET_SINCE, level.getGameTime());
                     return true;
                  }
               }

               BrainUtils.setMemory(entity, MemoryModuleType.WALK_TARGET, new WalkTarget(walkTarget, this.speedModifier, this.closeEnough));
            } else if (poiPos.pos().distManhattan(entity.blockPosition()) > this.closeEnough) {
               BrainUtils.setMemory(entity, MemoryModuleType.WALK_TARGET, new WalkTarget(poiPos.pos(), this.speedModifier, this.closeEnough));
            }
         } else {
            BrainUtils.clearMemory(entity, this.poiPosMemory);
            BrainUtils.setMemory(entity, MemoryModuleType.CANT_REACH_WALK_TARGET_SINCE, level.getGameTime());
         }

         return true;
      }
   }

   @Override
   protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
      return MEMORY_REQUIREMENTS;
   }
}
