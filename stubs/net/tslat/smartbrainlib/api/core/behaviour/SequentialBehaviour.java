// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.api.core.behaviour.SequentialBehaviour: only what WitcherWorld uses.
package net.tslat.smartbrainlib.api.core.behaviour;

import com.mojang.datafixers.util.Pair;
import net.minecraft.world.entity.LivingEntity;

/**
 * SmartBrainLib runs the children one after another, but this stub runs none.
 */
public class SequentialBehaviour<E extends LivingEntity> extends GroupBehaviour<E> {
    @SafeVarargs
    public SequentialBehaviour(Pair<ExtendedBehaviour<? super E>, Integer>... behaviours) {
        super(behaviours);
    }

    @SafeVarargs
    public SequentialBehaviour(ExtendedBehaviour<? super E>... behaviours) {
        super(behaviours);
    }
}
