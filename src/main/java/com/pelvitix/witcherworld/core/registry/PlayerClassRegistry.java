/*
 * Keeps a static map from id to player-class singleton, filled as the constants below are created
 * during class initialization. Lookups fall back to EMPTY, so an unknown id still yields a class.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.common.classes.BardClass;
import com.pelvitix.witcherworld.common.classes.DwarfClass;
import com.pelvitix.witcherworld.common.classes.EmptyClass;
import com.pelvitix.witcherworld.common.classes.OldBloodClass;
import com.pelvitix.witcherworld.common.classes.SorcererClass;
import com.pelvitix.witcherworld.common.classes.VillagerClass;
import com.pelvitix.witcherworld.common.classes.WitcherClass;
import com.pelvitix.witcherworld.core.classes.AbstractPlayerClass;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

public class PlayerClassRegistry {

    private static ConcurrentHashMap<ResourceLocation, AbstractPlayerClass> registries = new ConcurrentHashMap<>();

    public static final AbstractPlayerClass
            EMPTY = register(new EmptyClass()),
            WITCHER = register(new WitcherClass()),
            OLD_BLOOD = register(new OldBloodClass()),
            SORCERER = register(new SorcererClass()),
            DWARF = register(new DwarfClass()),
            VILLAGER = register(new VillagerClass()),
            BARD = register(new BardClass());

    /**
     * Has no body, but calling it still forces class initialization, which runs the register calls
     * above.
     */
    public static void bootstrap() {}

    public static AbstractPlayerClass register(AbstractPlayerClass playerClass)
    {
        // A duplicate id keeps the first instance in the map, yet the argument is still returned,
        // so that constant may differ from what getClass yields.
        registries.putIfAbsent(playerClass.getId(), playerClass);
        return playerClass;
    }

    public static AbstractPlayerClass getClass(ResourceLocation id)
    {
        return registries.getOrDefault(id, EMPTY);
    }

    public static ConcurrentHashMap<ResourceLocation, AbstractPlayerClass> getClassesMap()
    {
        // Returns the live map, so changes made through it change the registry itself.
        return registries;
    }

    public static List<AbstractPlayerClass> getClassesList()
    {
        // Copies the values into an unmodifiable list whose order follows the hash map, not the
        // order of registration.
        return registries.values().stream().toList();
    }

}
