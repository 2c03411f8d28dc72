// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.api.core.behaviour.custom.move.FollowEntity: only what WitcherWorld uses.
package net.tslat.smartbrainlib.api.core.behaviour.custom.move;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import java.util.function.BiFunction;
import java.util.function.Function;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.PathfinderMob;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

/**
 * SmartBrainLib paths toward the followed entity at the given speed and teleports past the given
 * distance, but this stub stores those providers and never calls them.
 */
public class FollowEntity<E extends PathfinderMob, T extends Entity> extends ExtendedBehaviour<E> {
    protected Function<E, T> followingEntityProvider = entity -> null;
    protected BiFunction<E, T, Float> speedMod = (entity, target) -> 1.0F;
    protected BiFunction<E, T, Double> teleportDistance = (entity, target) -> Double.MAX_VALUE;

    public FollowEntity<E, T> following(Function<E, T> followingEntity) {
        this.followingEntityProvider = followingEntity;
        return this;
    }

    public FollowEntity<E, T> speedMod(float modifier) {
        return speedMod((entity, target) -> modifier);
    }

    public FollowEntity<E, T> speedMod(BiFunction<E, T, Float> modifier) {
        this.speedMod = modifier;
        return this;
    }

    public FollowEntity<E, T> teleportToTargetAfter(double distance) {
        this.teleportDistance = (entity, target) -> distance;
        return this;
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return List.of();
    }
}
