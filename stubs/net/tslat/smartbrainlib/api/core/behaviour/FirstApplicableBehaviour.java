// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.api.core.behaviour.FirstApplicableBehaviour: only what WitcherWorld uses.
package net.tslat.smartbrainlib.api.core.behaviour;

import com.mojang.datafixers.util.Pair;
import net.minecraft.world.entity.LivingEntity;

/**
 * SmartBrainLib starts the first child that can start, but this stub starts none of them.
 */
public class FirstApplicableBehaviour<E extends LivingEntity> extends GroupBehaviour<E> {
    @SafeVarargs
    public FirstApplicableBehaviour(Pair<ExtendedBehaviour<? super E>, Integer>... behaviours) {
        super(behaviours);
    }

    @SafeVarargs
    public FirstApplicableBehaviour(ExtendedBehaviour<? super E>... behaviours) {
        super(behaviours);
    }
}
