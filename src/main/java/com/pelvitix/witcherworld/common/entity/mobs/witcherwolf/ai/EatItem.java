/*
 * Brain behaviour that keeps a wolf still while it eats its main-hand item for a random span, then
 * consumes one item and rolls for taming. start sets a tick deadline and the eating flag, and tick
 * keeps the wolf halted. shouldKeepRunning ends the run at the deadline, and stop shrinks the
 * stack and tells nearby clients the result.
 */
package com.pelvitix.witcherworld.common.entity.mobs.witcherwolf.ai;

import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.entity.mobs.witcherwolf.WitcherWolf;
import com.pelvitix.witcherworld.core.networking.SendTameParticlesPacket;
import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.registry.SBLMemoryTypes;
import net.tslat.smartbrainlib.util.BrainUtils;

public class EatItem<E extends WitcherWolf> extends ExtendedBehaviour<E> {
    protected Predicate<E> canEat = entity -> entity.getMainHandItem() != null;
    /**
     * nextInt(35) adds 0 to 34, so one eating run lasts 60 to 94 ticks.
     */
    protected Function<E, Long> eatTime = entity -> 60L + entity.getRandom().nextInt(35);
    private long time;
    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return List.of();
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
        return this.canEat.test(entity);
    }

    @Override
    protected void start(E entity) {
        // The deadline is an absolute tick count: at tickCount 1000 with a roll of 10 it becomes
        // 1070.
        this.time = entity.tickCount + this.eatTime.apply(entity);
        entity.setEatingFood(true);
    }

    @Override
    protected void tick(E entity) {

        // Re-sets the flag on every tick in case something cleared it mid-run.
        if(!entity.isEatingFood()){
            entity.setEatingFood(true);
        }

        ServerLevel level = (ServerLevel) entity.level();

        // Plays the eat sound on every fifth tick rather than on every tick.
        if (entity.tickCount % 5 == 0) {
            level.playSound(null, entity.getOnPos(), SoundEvents.GENERIC_EAT, SoundSource.NEUTRAL, 1.0F, 1.0F);
        }
        entity.getNavigation().stop();
        // Zero horizontal velocity with a downward push holds the wolf in place. Clearing the walk
        // target and path below keeps other behaviours from steering it away again.
        entity.setDeltaMovement(0, -1, 0);

        BrainUtils.clearMemory(entity, MemoryModuleType.WALK_TARGET);
        BrainUtils.clearMemory(entity, MemoryModuleType.PATH);
    }

    @Override
    protected void stop(E entity) {
        ItemStack item = entity.getMainHandItem();
        item.shrink(1);
        entity.setItemInHand(InteractionHand.MAIN_HAND, item);
        this.time = 0;
        // Setting this memory to null clears the wolf's list of nearby items.
        BrainUtils.setMemory(entity, SBLMemoryTypes.NEARBY_ITEMS.get(), null);
        entity.setEatingFood(false);
        // If the roll passes and an item owner is stored, that player tames the wolf and players
        // within 30 blocks get a success packet; with no item owner nothing is sent. If the roll
        // fails they get a failure packet.
        if(BjornLibUtil.probably(35.0)){

            if(entity.getItemOwnerUUID() != null) {
                entity.tame(entity.level().getPlayerByUUID(entity.getItemOwnerUUID()));
                PacketDistributor.sendToPlayersNear(
                        (ServerLevel) entity.level(),
                        null,
                        entity.getX(), entity.getY(), entity.getZ(),
                        30,
                        new SendTameParticlesPacket(entity.getId(), true)
                );
            }
        } else {
            PacketDistributor.sendToPlayersNear(
                    (ServerLevel) entity.level(),
                    null,
                    entity.getX(), entity.getY(), entity.getZ(),
                    30,
                    new SendTameParticlesPacket(entity.getId(), false)
            );
        }

    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        // Runs while tickCount is at or below the deadline, so with a deadline of 1070 the last
        // tick is 1070.
        return this.canEat.test(entity) && entity.tickCount <= this.time;
    }

    public EatItem<E> setCanEatItem(Predicate<E> canEatItem) {
        this.canEat = canEatItem;
        return this;
    }

    public EatItem<E> setEatTime(Function<E, Long> time) {
        this.eatTime = time;
        return this;
    }
}
