// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.api.core.behaviour.custom.misc.CustomBehaviour: only what WitcherWorld uses.
package net.tslat.smartbrainlib.api.core.behaviour.custom.misc;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import java.util.function.Consumer;
import net.minecraft.world.entity.LivingEntity;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

/**
 * SmartBrainLib runs the callback when the task starts, but this stub only stores it.
 */
public class CustomBehaviour<E extends LivingEntity> extends ExtendedBehaviour<E> {
    protected Consumer<E> callback;

    public CustomBehaviour(Consumer<E> callback) {
        this.callback = callback;
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return List.of();
    }
}
