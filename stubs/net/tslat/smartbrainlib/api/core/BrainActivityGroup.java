// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.api.core.BrainActivityGroup: only what WitcherWorld uses.
package net.tslat.smartbrainlib.api.core;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.schedule.Activity;

/**
 * Unlike SmartBrainLib, whose groups hand their activity, start priority and behaviours to the
 * brain, this stub keeps them in private fields that no getter reads.
 */
public class BrainActivityGroup<T extends LivingEntity> {
    private final Activity activity;
    private int priorityStart = 0;
    private final List<BehaviorControl<? super T>> behaviours = new ArrayList<>();

    public BrainActivityGroup(Activity activity) {
        this.activity = activity;
    }

    public BrainActivityGroup<T> priority(int priorityStart) {
        this.priorityStart = priorityStart;
        return this;
    }

    @SafeVarargs
    public final BrainActivityGroup<T> behaviours(BehaviorControl<? super T>... behaviours) {
        this.behaviours.addAll(List.of(behaviours));
        return this;
    }

    public static <T extends LivingEntity> BrainActivityGroup<T> empty() {
        return new BrainActivityGroup<>(Activity.REST);
    }

    @SafeVarargs
    public static <T extends LivingEntity> BrainActivityGroup<T> coreTasks(BehaviorControl<? super T>... behaviours) {
        return new BrainActivityGroup<T>(Activity.CORE).priority(0).behaviours(behaviours);
    }

    @SafeVarargs
    public static <T extends LivingEntity> BrainActivityGroup<T> idleTasks(BehaviorControl<? super T>... behaviours) {
        return new BrainActivityGroup<T>(Activity.IDLE).priority(10).behaviours(behaviours);
    }

    @SafeVarargs
    public static <T extends LivingEntity> BrainActivityGroup<T> fightTasks(BehaviorControl<? super T>... behaviours) {
        return new BrainActivityGroup<T>(Activity.FIGHT).priority(10).behaviours(behaviours);
    }
}
