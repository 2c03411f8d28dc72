/*
 * Creates the witcherworld deferred register for entity-brain activities and registers one
 * activity, get_drunk; the holder resolves only once the register is attached to the mod event
 * bus.
 */
package com.pelvitix.witcherworld.core.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.schedule.Activity;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ActivityRegistry
{
    public static final DeferredRegister<Activity> ACTIVITIES = DeferredRegister.create(Registries.ACTIVITY, "witcherworld");
    
    public static final DeferredHolder<Activity, Activity> GET_DRUNK = ACTIVITIES.register("get_drunk", () -> new Activity("get_drunk"));
}
