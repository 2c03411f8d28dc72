// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.api.core.sensor.PredicateSensor: only what WitcherWorld uses.
package net.tslat.smartbrainlib.api.core.sensor;

import java.util.function.BiPredicate;
import net.minecraft.world.entity.LivingEntity;

public abstract class PredicateSensor<P, E extends LivingEntity> extends ExtendedSensor<E> {
    private BiPredicate<P, E> predicate;

    public PredicateSensor() {
        this((obj, entity) -> true);
    }

    public PredicateSensor(BiPredicate<P, E> predicate) {
        this.predicate = predicate;
    }

    /** Returns this sensor, typed as the caller's target (a list of ExtendedSensor<SomeMob> takes a diamond-made sensor). */
    @SuppressWarnings("unchecked")
    public <S extends ExtendedSensor<?>> S setPredicate(BiPredicate<P, E> predicate) {
        this.predicate = predicate;
        return (S) this;
    }

    protected BiPredicate<P, E> predicate() {
        return predicate;
    }
}
