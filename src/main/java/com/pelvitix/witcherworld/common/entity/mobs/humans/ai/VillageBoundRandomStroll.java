/*
 * Picks a random land position for an idle stroll and stores it as WALK_TARGET, so the mob stays
 * in a village or drifts back towards one. Inside a village it wanders freely. Outside, it heads
 * towards a nearby section that lies closer to a village, when such a section is found. Distances
 * and speed are set through the chained builder methods.
 */
package com.pelvitix.witcherworld.common.entity.mobs.humans.ai;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.phys.Vec3;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class VillageBoundRandomStroll<E extends PathfinderMob> extends ExtendedBehaviour<E> {
   /**
    * This is called with the mob and the chosen target. It must not return null, because the
    * result is unboxed when the WalkTarget is built.
    */
   protected BiFunction<E, Vec3, Float> speedModifier = (entity, targetPos) -> 0.5F;
   protected int maxHorizontalDist = 10;
   protected int maxVerticalDist = 7;

   public VillageBoundRandomStroll<E> speedModifier(BiFunction<E, Vec3, Float> function) {
      this.speedModifier = function;
      return this;
   }

   public VillageBoundRandomStroll<E> setHorizontalDist(int xz) {
      this.maxHorizontalDist = xz;
      return this;
   }

   public VillageBoundRandomStroll<E> setVerticalDist(int y) {
      this.maxVerticalDist = y;
      return this;
   }

   @Override
   protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
      return List.of(Pair.of(MemoryModuleType.WALK_TARGET, MemoryStatus.VALUE_ABSENT));
   }

   @Override
   protected void start(E entity) {
      BlockPos blockPos = entity.blockPosition();
      ServerLevel serverLevel = (ServerLevel)entity.level();
      Vec3 targetPos;
      if (serverLevel.isVillage(blockPos)) {
         targetPos = LandRandomPos.getPos(entity, this.maxHorizontalDist, this.maxVerticalDist);
      } else {
         SectionPos sectionPos = SectionPos.of(blockPos);
         // Only sections within 2 of the mob's own section are searched. When the result is the
         // current section, the mob strolls at random as it would inside a village.
         SectionPos villageSectionPos = BehaviorUtils.findSectionClosestToVillage(serverLevel, sectionPos, 2);
         if (villageSectionPos != sectionPos) {
            targetPos = DefaultRandomPos.getPosTowards(
               entity, this.maxHorizontalDist, this.maxVerticalDist, Vec3.atBottomCenterOf(villageSectionPos.center()), (float) (Math.PI / 2)
            );
         } else {
            targetPos = LandRandomPos.getPos(entity, this.maxHorizontalDist, this.maxVerticalDist);
         }
      }

      // Both random-position helpers can return null when no suitable spot is found. In that case
      // nothing is written and the walk target stays absent.
      if (targetPos != null) {
         BrainUtils.setMemory(entity, MemoryModuleType.WALK_TARGET, new WalkTarget(targetPos, this.speedModifier.apply(entity, targetPos).floatValue(), 0));
      }
   }
}
