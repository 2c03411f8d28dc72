// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.memory.NearestVisibleLivingEntities: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.world.entity.LivingEntity;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Treats every listed entity as visible, and findClosest takes the first match in list order; the
 * game's class also tests line of sight.
 */
public class NearestVisibleLivingEntities {
    private final List<LivingEntity> nearbyEntities;

    public NearestVisibleLivingEntities(List<LivingEntity> nearbyEntities) {
        this.nearbyEntities = nearbyEntities;
    }

    public static NearestVisibleLivingEntities empty() {
        return new NearestVisibleLivingEntities(List.of());
    }

    public boolean contains(LivingEntity entity) {
        return nearbyEntities.contains(entity);
    }

    public boolean contains(Predicate<LivingEntity> predicate) {
        return nearbyEntities.stream().anyMatch(predicate);
    }

    public Optional<LivingEntity> findClosest(Predicate<LivingEntity> predicate) {
        return nearbyEntities.stream().filter(predicate).findFirst();
    }

    public Iterable<LivingEntity> findAll(Predicate<LivingEntity> predicate) {
        return nearbyEntities.stream().filter(predicate).toList();
    }

    public Stream<LivingEntity> find(Predicate<LivingEntity> predicate) {
        return nearbyEntities.stream().filter(predicate);
    }
}
