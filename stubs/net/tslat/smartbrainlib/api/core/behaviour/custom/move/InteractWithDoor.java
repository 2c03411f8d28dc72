// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.api.core.behaviour.custom.move.InteractWithDoor: only what WitcherWorld uses.
package net.tslat.smartbrainlib.api.core.behaviour.custom.move;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.object.TriPredicate;

/**
 * SmartBrainLib opens doors on the mob's path and closes them per this predicate, but this stub
 * only stores the predicate.
 */
public class InteractWithDoor<E extends LivingEntity> extends ExtendedBehaviour<E> {
    protected TriPredicate<E, BlockPos, BlockState> doorCloseCondition = (entity, pos, state) -> true;

    public InteractWithDoor<E> holdDoorsOpenFor(TriPredicate<E, BlockPos, BlockState> predicate) {
        this.doorCloseCondition = predicate;
        return this;
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return List.of();
    }
}
