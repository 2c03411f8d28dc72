/*
 * Claims a bed as the entity's home. When the brain has a nearest bed but no home, it takes a
 * ticket on the HOME point of interest at exactly that position and, on success, records it as
 * HOME in the entity's dimension. All of this happens inside the start check, so a failed claim
 * just keeps the behaviour from starting and the claim is tried again on later checks.
 */
package com.pelvitix.witcherworld.common.entity.mobs.humans.ai;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class GetHome<E extends LivingEntity> extends ExtendedBehaviour<E> {
   @Override
   protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
      return List.of(
         Pair.of(MemoryModuleType.HOME, MemoryStatus.VALUE_ABSENT),
         Pair.of(MemoryModuleType.NEAREST_BED, MemoryStatus.VALUE_PRESENT)
      );
   }

   @Override
   protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
      // Rechecks the two memories the requirements already list. The position predicate accepts
      // only bedPos, so the 100-block search radius can never claim a different bed.
      if (!BrainUtils.hasMemory(entity, MemoryModuleType.HOME) && BrainUtils.hasMemory(entity, MemoryModuleType.NEAREST_BED)) {
         BlockPos bedPos = BrainUtils.getMemory(entity, MemoryModuleType.NEAREST_BED);
         // Takes a ticket on the bed POI so no other entity claims it. If the bed was already
         // taken, HOME is left unset.
         if (level.getPoiManager().take(poiTypeHolder -> poiTypeHolder.is(PoiTypes.HOME), (poiType, pos) -> pos.equals(bedPos), bedPos, 100).isEmpty()) {
            return false;
         }
         BrainUtils.setMemory(entity, MemoryModuleType.HOME, new GlobalPos(entity.level().dimension(), bedPos));
         return true;
      } else {
         return false;
      }
   }
}
