// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.api.core.behaviour.GroupBehaviour: only what WitcherWorld uses.
package net.tslat.smartbrainlib.api.core.behaviour;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

/** Keeps its child behaviours (with their weights); it runs none of them. */
public abstract class GroupBehaviour<E extends LivingEntity> extends ExtendedBehaviour<E> {
    protected final List<Pair<ExtendedBehaviour<? super E>, Integer>> behaviours = new ArrayList<>();

    @SafeVarargs
    public GroupBehaviour(Pair<ExtendedBehaviour<? super E>, Integer>... behaviours) {
        this.behaviours.addAll(List.of(behaviours));
    }

    @SafeVarargs
    public GroupBehaviour(ExtendedBehaviour<? super E>... behaviours) {
        for (ExtendedBehaviour<? super E> b : behaviours) this.behaviours.add(Pair.of(b, 1));
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return List.of();
    }
}
