/*
 * Mirrors the class registry for races and adds a table of which class ids each race may pick.
 * Races register during class initialization, but the allow table stays empty until bootstrap
 * runs, so before then canUseClass returns false for every pair. bootstrap reads
 * PlayerClassRegistry constants, which also initializes that registry.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.client.model.ElveEarModel;
import com.pelvitix.witcherworld.common.races.DwarfRace;
import com.pelvitix.witcherworld.common.races.ElveRace;
import com.pelvitix.witcherworld.common.races.EmptyRace;
import com.pelvitix.witcherworld.common.races.HumanRace;
import com.pelvitix.witcherworld.core.classes.AbstractPlayerClass;
import com.pelvitix.witcherworld.core.races.AbstractPlayerRace;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

public class PlayerRaceRegistry {

    private static ConcurrentHashMap<ResourceLocation, AbstractPlayerRace> registries = new ConcurrentHashMap<>();
    /**
     * Maps a race id to the set of class ids it allows. A race with no entry allows nothing.
     */
    private static ConcurrentHashMap<ResourceLocation, Set<ResourceLocation>> race_allow_class = new ConcurrentHashMap<>();

    /**
     * Static slot for the elf ear model, null until something assigns it.
     */
    public static ElveEarModel elfModel;

    public static final AbstractPlayerRace EMPTY = register(new EmptyRace()),
            HUMAN = register(new HumanRace()),
            ELVE = register(new ElveRace()),
            DWARF = register(new DwarfRace());

    public static void bootstrap()
    {
        allowClassForRace(HUMAN, PlayerClassRegistry.WITCHER, PlayerClassRegistry.SORCERER, PlayerClassRegistry.OLD_BLOOD, PlayerClassRegistry.VILLAGER, PlayerClassRegistry.BARD);
        allowClassForRace(ELVE, PlayerClassRegistry.WITCHER, PlayerClassRegistry.SORCERER, PlayerClassRegistry.OLD_BLOOD, PlayerClassRegistry.VILLAGER, PlayerClassRegistry.BARD);
        // Dwarves get only the dwarf class. EMPTY gets no entry and so no class. Calling bootstrap
        // again adds nothing, since the sets drop duplicates.
        allowClassForRace(DWARF, PlayerClassRegistry.DWARF);
    }

    public static AbstractPlayerRace register(AbstractPlayerRace payerRace)
    {
        registries.putIfAbsent(payerRace.getId(), payerRace);
        return payerRace;
    }

    public static AbstractPlayerRace getRace(ResourceLocation id)
    {
        return registries.getOrDefault(id, EMPTY);
    }

    public static ConcurrentHashMap<ResourceLocation, AbstractPlayerRace> getRacesMap()
    {
        return registries;
    }

    public static List<AbstractPlayerRace> getRacesList()
    {
        return registries.values().stream().toList();
    }

    /**
     * Id-based variant for races or classes not held as objects. It creates the race's set on
     * first use and merges the ids into it.
     */
    public static void allowClassForRace(ResourceLocation raceId, ResourceLocation... playerClassId)
    {
        Set<ResourceLocation> classSet = race_allow_class.computeIfAbsent(raceId, k -> new HashSet<>());

        classSet.addAll(Arrays.asList(playerClassId));
    }

    public static void allowClassForRace(AbstractPlayerRace race, AbstractPlayerClass... playerClass)
    {
        Set<ResourceLocation> classSet = race_allow_class.computeIfAbsent(race.getId(), k -> new HashSet<>());

        for(AbstractPlayerClass pcl : playerClass)
        {
            classSet.add(pcl.getId());
        }
    }

    public static boolean canUseClass(AbstractPlayerRace race, AbstractPlayerClass playerClass)
    {
        // Example: DWARF with WITCHER finds the set holding only the dwarf class id, which lacks
        // the witcher id, so the result is false.
        return race_allow_class.getOrDefault(race.getId(), Set.of()).contains(playerClass.getId());
    }


}
