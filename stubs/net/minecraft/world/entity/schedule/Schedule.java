// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.schedule.Schedule: only what WitcherWorld uses.
package net.minecraft.world.entity.schedule;

import java.util.Map;
import java.util.TreeMap;

public class Schedule {
    // For each time of day (0..23999) the activity that starts there.
    private final TreeMap<Integer, Activity> activities = new TreeMap<>();

    void add(int time, Activity activity) {
        activities.put(time, activity);
    }

    public Activity getActivityAt(int timeOfDay) {
        if (activities.isEmpty()) {
            return Activity.IDLE;
        }
        Map.Entry<Integer, Activity> entry = activities.floorEntry(timeOfDay);
        return entry != null ? entry.getValue() : activities.lastEntry().getValue();
    }
}
