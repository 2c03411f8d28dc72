// Stand-in for NeoForge 21.1 net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent: only what WitcherWorld uses.
package net.neoforged.neoforge.event.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Mod bus: collects the spawn placement rules of entity types. */
public class RegisterSpawnPlacementsEvent extends Event implements IModBusEvent {
    private final List<Placement<?>> placements = new ArrayList<>();

    public RegisterSpawnPlacementsEvent() {
    }

    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacementType placementType, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        // This stub only records each call in order; NeoForge merges calls for the same entity
        // type, combining their predicates by the given operation.
        placements.add(new Placement<>(entityType, placementType, heightmap, predicate, operation));
    }

    public List<Placement<?>> getPlacements() {
        return Collections.unmodifiableList(placements);
    }

    public record Placement<T extends Entity>(EntityType<T> entityType, SpawnPlacementType placementType, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
    }

    public enum Operation {
        REPLACE,
        OR,
        AND
    }
}
