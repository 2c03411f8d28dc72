// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.api.SmartBrainOwner: only what WitcherWorld uses.
package net.tslat.smartbrainlib.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.schedule.Activity;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.schedule.SmartBrainSchedule;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

public interface SmartBrainOwner<T extends LivingEntity & SmartBrainOwner<T>> {
    List<? extends ExtendedSensor<? extends T>> getSensors();

    default BrainActivityGroup<? extends T> getCoreTasks() {
        return BrainActivityGroup.empty();
    }

    default BrainActivityGroup<? extends T> getIdleTasks() {
        return BrainActivityGroup.empty();
    }

    default BrainActivityGroup<? extends T> getFightTasks() {
        return BrainActivityGroup.empty();
    }

    default Map<Activity, BrainActivityGroup<? extends T>> getAdditionalTasks() {
        return new HashMap<>();
    }

    default List<Activity> getActivityPriorities() {
        return List.of(Activity.FIGHT, Activity.IDLE);
    }

    default SmartBrainSchedule getSchedule() {
        return null;
    }

    /** The game's SmartBrain would tick sensors and behaviours here; the stand-in runs none. */
    default void tickBrain(T entity) {
    }
}
