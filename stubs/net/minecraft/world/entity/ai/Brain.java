// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.Brain: only what WitcherWorld uses.
package net.minecraft.world.entity.ai;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Dynamic;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.memory.ExpirableValue;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.entity.schedule.Schedule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

// Keeps memories, the schedule and the active activities; runs no behaviours.
public class Brain<E extends LivingEntity> {
    private final Map<MemoryModuleType<?>, Optional<? extends ExpirableValue<?>>> memories = new HashMap<>();
    private final Set<Activity> coreActivities = new HashSet<>();
    private final Set<Activity> activeActivities = new HashSet<>();
    private final Map<Activity, List<Pair<Integer, ? extends BehaviorControl<? super E>>>> activities = new HashMap<>();
    private Activity defaultActivity = Activity.IDLE;
    private Schedule schedule;

    public Brain(Collection<? extends MemoryModuleType<?>> memoryTypes) {
        for (MemoryModuleType<?> type : memoryTypes) {
            memories.put(type, Optional.empty());
        }
    }

    // Sensor types are taken as SensorType<?>: the mod mixes vanilla sensors of LivingEntity with its own sensors of one mob class in one list.
    public static <E extends LivingEntity> Provider<E> provider(Collection<? extends MemoryModuleType<?>> memoryTypes,
                                                               Collection<? extends SensorType<?>> sensorTypes) {
        return new Provider<>(memoryTypes, sensorTypes);
    }

    public boolean hasMemoryValue(MemoryModuleType<?> type) {
        return checkMemory(type, MemoryStatus.VALUE_PRESENT);
    }

    public boolean checkMemory(MemoryModuleType<?> type, MemoryStatus status) {
        Optional<? extends ExpirableValue<?>> value = memories.get(type);
        if (value == null) {
            return false;
        }
        return status == MemoryStatus.REGISTERED || (status == MemoryStatus.VALUE_PRESENT) == value.isPresent();
    }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> getMemory(MemoryModuleType<U> type) {
        Optional<? extends ExpirableValue<?>> value = memories.get(type);
        if (value == null) {
            throw new IllegalStateException("Unregistered memory fetched: " + type);
        }
        return value.map(v -> (U) v.getValue());
    }

    public <U> void setMemory(MemoryModuleType<U> type, U value) {
        setMemory(type, Optional.ofNullable(value));
    }

    public <U> void setMemory(MemoryModuleType<U> type, Optional<? extends U> value) {
        setMemoryInternal(type, value.map(ExpirableValue::of));
    }

    public void setMemoryWithExpiry(MemoryModuleType<?> type, Object value, long timeToLive) {
        setMemoryInternal(type, Optional.of(ExpirableValue.of(value, timeToLive)));
    }

    private void setMemoryInternal(MemoryModuleType<?> type, Optional<? extends ExpirableValue<?>> value) {
        // Unlike the game's brain, which erases a memory that is set to an empty collection, this
        // stub stores that value as present.
        if (memories.containsKey(type)) {
            memories.put(type, value);
        }
    }

    public <U> void eraseMemory(MemoryModuleType<U> type) {
        setMemoryInternal(type, Optional.empty());
    }

    public Map<MemoryModuleType<?>, Optional<? extends ExpirableValue<?>>> getMemories() {
        return memories;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public void addActivity(Activity activity, ImmutableList<? extends Pair<Integer, ? extends BehaviorControl<? super E>>> tasks) {
        activities.computeIfAbsent(activity, a -> new ArrayList<>()).addAll(tasks);
    }

    public void setCoreActivities(Set<Activity> activities) {
        coreActivities.clear();
        coreActivities.addAll(activities);
    }

    public void setDefaultActivity(Activity activity) {
        this.defaultActivity = activity;
    }

    // Counts down the memories that expire; running the behaviours and sensors is the game's AI, not done here.
    public void tick(ServerLevel level, E entity) {
        for (Map.Entry<MemoryModuleType<?>, Optional<? extends ExpirableValue<?>>> entry : memories.entrySet()) {
            entry.getValue().ifPresent(value -> {
                value.tick();
                if (value.canExpire() && value.getTimeToLive() <= 0L) {
                    entry.setValue(Optional.empty());
                }
            });
        }
    }

    public boolean isActive(Activity activity) {
        return activeActivities.contains(activity);
    }

    public Optional<Activity> getActiveNonCoreActivity() {
        return activeActivities.stream().filter(a -> !coreActivities.contains(a)).findFirst();
    }

    // The schedule says which activity the time of day asks for.
    public void updateActivityFromSchedule(long dayTime, long gameTime) {
        // The game's brain re-reads the schedule at most every 20 ticks of gameTime, and only when
        // that activity isn't already active; this stub ignores gameTime and switches on every
        // call.
        setActiveActivityIfPossible(schedule != null ? schedule.getActivityAt((int) (dayTime % 24000L)) : defaultActivity);
    }

    /**
     * No activity requirements are checked here, while the game falls back to the default activity
     * when they aren't met.
     */
    public void setActiveActivityIfPossible(Activity activity) {
        activeActivities.clear();
        activeActivities.addAll(coreActivities);
        activeActivities.add(activity);
    }

    public static class Provider<E extends LivingEntity> {
        private final Collection<? extends MemoryModuleType<?>> memoryTypes;

        public Provider(Collection<? extends MemoryModuleType<?>> memoryTypes, Collection<? extends SensorType<?>> sensorTypes) {
            this.memoryTypes = memoryTypes;
        }

        /**
         * The ops are ignored, so no saved memories are decoded as the game does, and the sensor
         * types are dropped.
         */
        public Brain<E> makeBrain(Dynamic<?> ops) {
            return new Brain<>(memoryTypes);
        }
    }
}
