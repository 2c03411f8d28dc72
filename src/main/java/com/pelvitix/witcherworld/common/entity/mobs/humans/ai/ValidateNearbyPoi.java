/*
 * Forgets a remembered POI position once it stops being usable. That happens when it lies in
 * another dimension or outside maxDistance, when the POI manager has no matching POI there any
 * more, or when it is a bed that someone else is in. Only the occupied-bed case also releases the
 * POI ticket and sends the debug ticket-count packet. The validator and memory module are fixed at
 * construction, and maxDistance can be changed through its builder method.
 */
package com.pelvitix.witcherworld.common.entity.mobs.humans.ai;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.Holder;
import net.minecraft.network.protocol.game.DebugPackets;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class ValidateNearbyPoi<E extends LivingEntity> extends ExtendedBehaviour<E> {
   private static final double DEFAULT_MAX_DISTANCE = 16.0;
   protected final Predicate<Holder<PoiType>> poiValidator;
   protected final MemoryModuleType<GlobalPos> poiMemoryModule;
   protected double maxDistance = 16.0;

   public ValidateNearbyPoi(Predicate<Holder<PoiType>> poiValidator, MemoryModuleType<GlobalPos> poiMemoryModule) {
      this.poiValidator = poiValidator;
      this.poiMemoryModule = poiMemoryModule;
   }

   public ValidateNearbyPoi<E> maxDistance(double distance) {
      this.maxDistance = distance;
      return this;
   }

   @Override
   protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
      return ObjectArrayList.of();
   }

   @Override
   protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
      // No memory requirements are listed, so the POI memory is checked here before deferring to
      // the parent's check. start depends on this memory being present.
      if (!BrainUtils.hasMemory(entity, this.poiMemoryModule)) {
         return false;
      } else {
         return !super.checkExtraStartConditions(level, entity) ? false : true;
      }
   }

   @Override
   protected void start(E entity) {
      GlobalPos poiPos = BrainUtils.getMemory(entity, this.poiMemoryModule);
      BlockPos blockPos = poiPos.pos();
      ServerLevel entityLevel = (ServerLevel)entity.level();
      // closerToCenterThan measures straight-line distance to the block centre. With maxDistance
      // 16, a bed 17 blocks away is forgotten rather than kept.
      if (entityLevel.dimension() == poiPos.dimension() && blockPos.closerToCenterThan(entity.position(), this.maxDistance)) {
         ServerLevel poiLevel = entityLevel.getServer().getLevel(poiPos.dimension());
         if (poiLevel != null && poiLevel.getPoiManager().exists(blockPos, this.poiValidator)) {
            if (isBedOccupiedByOther(poiLevel, blockPos, entity)) {
               BrainUtils.clearMemory(entity, this.poiMemoryModule);
               entityLevel.getPoiManager().release(blockPos);
               DebugPackets.sendPoiTicketCountPacket(entityLevel, blockPos);
            }
         } else {
            BrainUtils.clearMemory(entity, this.poiMemoryModule);
         }
      } else {
         BrainUtils.clearMemory(entity, this.poiMemoryModule);
      }
   }

   /**
    * The beds tag is tested first because only bed states carry the OCCUPIED property. An entity
    * that is sleeping is taken to be the occupant, so its bed is kept.
    */
   private static boolean isBedOccupiedByOther(ServerLevel level, BlockPos pos, LivingEntity entity) {
      BlockState blockState = level.getBlockState(pos);
      return blockState.is(BlockTags.BEDS) && blockState.getValue(BedBlock.OCCUPIED) && !entity.isSleeping();
   }
}
