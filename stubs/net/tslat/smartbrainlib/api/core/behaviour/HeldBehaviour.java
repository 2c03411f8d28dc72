// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.api.core.behaviour.HeldBehaviour: only what WitcherWorld uses.
package net.tslat.smartbrainlib.api.core.behaviour;

import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;

public abstract class HeldBehaviour<E extends LivingEntity> extends ExtendedBehaviour<E> {
    protected Predicate<E> tickCallback = entity -> true;
    /**
     * This stub never counts up, unlike SmartBrainLib, which counts the ticks held.
     */
    protected int runningTime = 0;

    public int getRunningTime() {
        return runningTime;
    }

    public HeldBehaviour<E> onTick(Predicate<E> callback) {
        this.tickCallback = callback;
        return this;
    }
}
