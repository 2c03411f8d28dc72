// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.village.poi.PoiManager: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.village.poi;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

// Keeps the points of interest put into it and which of them are taken; finding them in the world is the game's work.
public class PoiManager {
    private final Map<BlockPos, Holder<PoiType>> records = new HashMap<>();
    /**
     * Each position is taken at most once in this stub, whatever the type's maxTickets; the game
     * lets up to maxTickets holders share one point.
     */
    private final Set<BlockPos> taken = new HashSet<>();

    public void add(BlockPos pos, Holder<PoiType> type) {
        records.put(pos.immutable(), type);
    }

    public Optional<Holder<PoiType>> getType(BlockPos pos) {
        return Optional.ofNullable(records.get(pos));
    }

    public boolean exists(BlockPos pos, Predicate<Holder<PoiType>> typePredicate) {
        Holder<PoiType> type = records.get(pos);
        return type != null && typePredicate.test(type);
    }

    public Optional<BlockPos> findClosest(Predicate<Holder<PoiType>> typePredicate, Predicate<BlockPos> posPredicate, BlockPos pos, int distance, Occupancy occupancy) {
        return records.entrySet().stream()
                .filter(e -> occupancy.test(taken.contains(e.getKey())))
                .filter(e -> e.getKey().distSqr(pos) <= (double) distance * distance)
                .filter(e -> typePredicate.test(e.getValue()) && posPredicate.test(e.getKey()))
                .map(Map.Entry::getKey)
                .min(java.util.Comparator.comparingDouble(found -> found.distSqr(pos)));
    }

    public Optional<BlockPos> findClosest(Predicate<Holder<PoiType>> typePredicate, BlockPos pos, int distance, Occupancy occupancy) {
        return findClosest(typePredicate, found -> true, pos, distance, occupancy);
    }

    public Optional<BlockPos> take(Predicate<Holder<PoiType>> typePredicate, BiPredicate<Holder<PoiType>, BlockPos> posPredicate, BlockPos pos, int distance) {
        return records.entrySet().stream()
                .filter(e -> !taken.contains(e.getKey()))
                .filter(e -> e.getKey().distSqr(pos) <= (double) distance * distance)
                .filter(e -> typePredicate.test(e.getValue()) && posPredicate.test(e.getValue(), e.getKey()))
                .map(Map.Entry::getKey)
                .findFirst()
                .map(found -> {
                    taken.add(found);
                    return found;
                });
    }

    public boolean release(BlockPos pos) {
        return taken.remove(pos);
    }

    public enum Occupancy {
        HAS_SPACE, IS_OCCUPIED, ANY;

        boolean test(boolean isTaken) {
            return switch (this) {
                case HAS_SPACE -> !isTaken;
                case IS_OCCUPIED -> isTaken;
                case ANY -> true;
            };
        }
    }
}
