/*
 * Strips the profession from a peasant that has no job site by setting it back to NONE, so a
 * worker that loses its workstation becomes unemployed again.
 */
package com.pelvitix.witcherworld.common.entity.mobs.humans.ai;

import com.pelvitix.witcherworld.common.entity.mobs.humans.HumanData;
import com.pelvitix.witcherworld.common.entity.mobs.humans.Peasant;
import com.pelvitix.witcherworld.core.registry.VillagerProfessionRegistry;
import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

public class ResetProfession extends ExtendedBehaviour<Peasant> {
   @Override
   protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
      return List.of(Pair.of(MemoryModuleType.JOB_SITE, MemoryStatus.VALUE_ABSENT));
   }

   @Override
   protected boolean checkExtraStartConditions(ServerLevel level, Peasant entity) {

      HumanData humanData = entity.getHumanData();
      // Unemployed peasants, nitwits and guards are skipped, so guards keep their profession
      // without needing a workstation. Every other profession is reset as soon as JOB_SITE is
      // absent.
      return humanData.getProfession() != VillagerProfession.NONE
         && humanData.getProfession() != VillagerProfession.NITWIT
              && humanData.getProfession() != VillagerProfessionRegistry.GUARD.get();
   }

   @Override
   protected void start(ServerLevel level, Peasant entity, long gameTime) {
      entity.setHumanData(entity.getHumanData().setProfession(VillagerProfession.NONE));
   }
}
