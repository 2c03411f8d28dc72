/*
 * Declares four villager professions under the witcherworld namespace through a DeferredRegister,
 * so each one is built only when the register fires during registration. Three of them tie their
 * job site to a POI type from POIRegistry, and the fourth accepts no job site.
 */
package com.pelvitix.witcherworld.core.registry;

import com.google.common.collect.ImmutableSet;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class VillagerProfessionRegistry {

    /**
     * Entries are supplied lazily, so the register has to be attached to the mod event bus for any
     * of these professions to exist.
     */
    public static final DeferredRegister<VillagerProfession> PROFESSIONS = DeferredRegister.create(
            Registries.VILLAGER_PROFESSION,
            "witcherworld"
    );

    /**
     * Both predicates accept only the matching POI key, so a villager can take and keep only that
     * workstation. The two empty sets mean no requested items and no secondary job-site blocks.
     */
    public static final DeferredHolder<VillagerProfession,VillagerProfession> WEAPON_MASTER = PROFESSIONS.register("weapon_master", () -> new VillagerProfession("weapon_master",
            holder -> holder.is(POIRegistry.WEAPON_MASTER.getKey()),
            holder -> holder.is(POIRegistry.WEAPON_MASTER.getKey()),
            ImmutableSet.of(),
            ImmutableSet.of(),
            SoundEvents.VILLAGER_WORK_TOOLSMITH));
    public static final DeferredHolder<VillagerProfession,VillagerProfession> ARMOR_MASTER = PROFESSIONS.register("armor_master", () -> new VillagerProfession("armor_master",
            holder -> holder.is(POIRegistry.ARMOR_MASTER.getKey()),
            holder -> holder.is(POIRegistry.ARMOR_MASTER.getKey()),
            ImmutableSet.of(),
            ImmutableSet.of(),
            SoundEvents.VILLAGER_WORK_TOOLSMITH));
    public static final DeferredHolder<VillagerProfession,VillagerProfession> HERBALIST = PROFESSIONS.register("herbalist", () -> new VillagerProfession("herbalist",
            holder -> holder.is(POIRegistry.HERBALIST.getKey()),
            holder -> holder.is(POIRegistry.HERBALIST.getKey()),
            ImmutableSet.of(),
            ImmutableSet.of(),
            SoundEvents.VILLAGER_WORK_FARMER));
    /**
     * Both predicates reject every POI, so no workstation can give or keep this profession.
     */
    public static final DeferredHolder<VillagerProfession,VillagerProfession> GUARD = PROFESSIONS.register("guard", () -> new VillagerProfession("guard",
            holder -> false,
            holder -> false,
            ImmutableSet.of(),
            ImmutableSet.of(),
            SoundEvents.VILLAGER_WORK_FARMER));

}
