// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.schedule.ScheduleBuilder: only what WitcherWorld uses.
package net.minecraft.world.entity.schedule;

public class ScheduleBuilder {
    private final Schedule schedule;

    public ScheduleBuilder(Schedule schedule) {
        this.schedule = schedule;
    }

    public ScheduleBuilder changeActivityAt(int time, Activity activity) {
        schedule.add(time, activity);
        return this;
    }

    public Schedule build() {
        return schedule;
    }
}
