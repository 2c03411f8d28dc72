// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.SpawnPlacements: only what WitcherWorld uses.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;

import java.util.HashMap;
import java.util.Map;

public class SpawnPlacements {
    private static final Map<EntityType<?>, SpawnPlacementType> TYPES = new HashMap<>();

    /**
     * Takes no spawn predicate and silently overwrites a repeat, where the game throws on a second
     * registration.
     */
    public static void register(EntityType<?> type, SpawnPlacementType placementType) {
        TYPES.put(type, placementType);
    }

    public static SpawnPlacementType getPlacementType(EntityType<?> type) {
        return TYPES.getOrDefault(type, SpawnPlacementTypes.NO_RESTRICTIONS);
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random);
    }
}
