// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.schedule.Activity: only what WitcherWorld uses.
package net.minecraft.world.entity.schedule;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Activity {
    public static final Activity CORE = register("core");
    public static final Activity IDLE = register("idle");
    public static final Activity WORK = register("work");
    public static final Activity MEET = register("meet");
    public static final Activity REST = register("rest");
    public static final Activity PANIC = register("panic");
    public static final Activity FIGHT = register("fight");

    private final String name;

    public Activity(String name) {
        this.name = name;
    }

    private static Activity register(String id) {
        return Registry.register(BuiltInRegistries.ACTIVITY, ResourceLocation.withDefaultNamespace(id), new Activity(id));
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
