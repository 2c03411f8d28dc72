// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.npc.VillagerProfession: only what WitcherWorld uses.
package net.minecraft.world.entity.npc;

import com.google.common.collect.ImmutableSet;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

import java.util.function.Predicate;

/**
 * Only none and nitwit are registered here; Minecraft also registers the working professions such
 * as farmer and librarian.
 */
public record VillagerProfession(String name, Predicate<Holder<PoiType>> heldJobSite, Predicate<Holder<PoiType>> acquirableJobSite,
                                 ImmutableSet<Item> requestedItems, ImmutableSet<Block> secondaryPoi, SoundEvent workSound) {
    // A point of interest is an acquirable job site when some registered profession can take it.
    public static final Predicate<Holder<PoiType>> ALL_ACQUIRABLE_JOBS =
            poi -> BuiltInRegistries.VILLAGER_PROFESSION.stream().anyMatch(profession -> profession.acquirableJobSite().test(poi));
    public static final VillagerProfession NONE = register("none");
    public static final VillagerProfession NITWIT = register("nitwit");

    private static VillagerProfession register(String name) {
        return Registry.register(BuiltInRegistries.VILLAGER_PROFESSION, ResourceLocation.withDefaultNamespace(name),
                new VillagerProfession(name, poi -> false, poi -> false, ImmutableSet.of(), ImmutableSet.of(), null));
    }

    @Override
    public String toString() {
        return name;
    }
}
