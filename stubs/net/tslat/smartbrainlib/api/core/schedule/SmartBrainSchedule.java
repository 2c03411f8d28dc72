// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.api.core.schedule.SmartBrainSchedule: only what WitcherWorld uses.
package net.tslat.smartbrainlib.api.core.schedule;

import java.util.Map;
import java.util.TreeMap;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.entity.schedule.Schedule;

/** A schedule kept as tick -> activity; the activity at a tick is the last one started at or before it. */
public class SmartBrainSchedule extends Schedule {
    private final TreeMap<Integer, Activity> timeline = new TreeMap<>();

    public SmartBrainSchedule activityAt(int tick, Activity activity) {
        timeline.put(tick, activity);
        return this;
    }

    @Override
    public Activity getActivityAt(int tick) {
        if (timeline.isEmpty()) return super.getActivityAt(tick);
        Map.Entry<Integer, Activity> entry = timeline.floorEntry(tick);
        return entry != null ? entry.getValue() : timeline.lastEntry().getValue();
    }
}
