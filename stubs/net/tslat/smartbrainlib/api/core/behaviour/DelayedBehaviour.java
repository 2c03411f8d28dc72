// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour: only what WitcherWorld uses.
package net.tslat.smartbrainlib.api.core.behaviour;

import java.util.function.Consumer;
import net.minecraft.world.entity.LivingEntity;

public abstract class DelayedBehaviour<E extends LivingEntity> extends ExtendedBehaviour<E> {
    protected final int delayTime;
    protected Consumer<E> delayedCallback = entity -> {};

    public DelayedBehaviour(int delayTicks) {
        this.delayTime = delayTicks;
    }

    /**
     * SmartBrainLib runs this callback once the delay has passed, but this stub only stores it.
     */
    public final DelayedBehaviour<E> whenActivating(Consumer<E> callback) {
        this.delayedCallback = callback;
        return this;
    }

    protected void doDelayedAction(E entity) {
    }
}
