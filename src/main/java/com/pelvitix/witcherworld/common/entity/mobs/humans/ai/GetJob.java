/*
 * Turns a potential job site into the peasant's job. It claims a ticket on the workstation at that
 * position, stores it as JOB_SITE and sets the profession from the kind of workstation found
 * there. The potential site is cleared whether or not the claim succeeded, so when the claim fails
 * the candidate is dropped and a new one has to be found.
 */
package com.pelvitix.witcherworld.common.entity.mobs.humans.ai;

import com.pelvitix.witcherworld.common.entity.mobs.humans.Peasant;
import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class GetJob extends ExtendedBehaviour<Peasant> {
   @Override
   protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
      return List.of(
         Pair.of(MemoryModuleType.JOB_SITE, MemoryStatus.VALUE_ABSENT),
         Pair.of(MemoryModuleType.POTENTIAL_JOB_SITE, MemoryStatus.VALUE_PRESENT)
      );
   }

   @Override
   protected boolean checkExtraStartConditions(ServerLevel level, Peasant entity) {
      if (!BrainUtils.hasMemory(entity, MemoryModuleType.JOB_SITE) && BrainUtils.hasMemory(entity, MemoryModuleType.POTENTIAL_JOB_SITE)) {
         GlobalPos jobPos = BrainUtils.getMemory(entity, MemoryModuleType.POTENTIAL_JOB_SITE);
         // Only workstation types that some profession can acquire match, and only at the exact
         // remembered position. An empty result means there is no free ticket there.
         Optional<BlockPos> posOptional = level.getPoiManager()
            .take(VillagerProfession.ALL_ACQUIRABLE_JOBS::test, (poiType, pos) -> pos.equals(jobPos.pos()), jobPos.pos(), 100);
         if (posOptional.isPresent()) {
            BrainUtils.setMemory(entity, MemoryModuleType.JOB_SITE, jobPos);
            MinecraftServer minecraftserver = level.getServer();
            // The profession is the first registry entry whose held job site accepts the POI type
            // at that position. If the level, POI or profession is missing, JOB_SITE is still set
            // but the profession stays unchanged.
            Optional.ofNullable(minecraftserver.getLevel(jobPos.dimension()))
               .flatMap(jobLevel -> jobLevel.getPoiManager().getType(jobPos.pos()))
               .flatMap(
                  jobPoi -> BuiltInRegistries.VILLAGER_PROFESSION.stream().filter(profession -> profession.heldJobSite().test(jobPoi)).findFirst()
               )
               .ifPresent(profession -> entity.setHumanData(entity.getHumanData().setProfession(profession)));
         }

         BrainUtils.clearMemory(entity, MemoryModuleType.POTENTIAL_JOB_SITE);
         return true;
      } else {
         return false;
      }
   }
}
