/*
 * Registers two villager schedules that start empty and fills their activity timelines later.
 * initializeScheduleContents must run only after the SCHEDULES register has populated both
 * holders, because get() on them fails before then.
 */
package com.pelvitix.witcherworld.core.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.entity.schedule.Schedule;
import net.minecraft.world.entity.schedule.ScheduleBuilder;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ScheduleRegistry {
    public static final DeferredRegister<Schedule> SCHEDULES = DeferredRegister.create(Registries.SCHEDULE, "witcherworld");

    public static final DeferredHolder<Schedule, Schedule> DRUNKEN_VILLAGER = SCHEDULES.register("drunken", Schedule::new);
    public static final DeferredHolder<Schedule, Schedule> LAZY_VILLAGER = SCHEDULES.register("lazy", Schedule::new);

    public static void initializeScheduleContents() {
        // Times are day ticks. The drunken schedule idles from 3000, switches to GET_DRUNK at
        // 3500, meets at 9000, returns to GET_DRUNK at 11000 and rests from 18000.
        new ScheduleBuilder(DRUNKEN_VILLAGER.get()).changeActivityAt(3000, Activity.IDLE).changeActivityAt(3500, ActivityRegistry.GET_DRUNK.get()).changeActivityAt(9000, Activity.MEET).changeActivityAt(11000, ActivityRegistry.GET_DRUNK.get()).changeActivityAt(18000, Activity.REST).build();
        // The lazy schedule idles almost from dawn at tick 10, meets at 9000, idles again at 11000
        // and rests from 12000, well before the drunken one.
        new ScheduleBuilder(LAZY_VILLAGER.get()).changeActivityAt(10, Activity.IDLE).changeActivityAt(9000, Activity.MEET).changeActivityAt(11000, Activity.IDLE).changeActivityAt(12000, Activity.REST).build();
    }
}
