// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetRandomWalkTarget: only what WitcherWorld uses.
package net.tslat.smartbrainlib.api.core.behaviour.custom.path;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import java.util.function.BiFunction;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.object.SquareRadius;

/**
 * SmartBrainLib picks a random position inside the radius and sets it as the walk target at the
 * given speed, but this stub stores the radius and speed and never sets a target.
 */
public class SetRandomWalkTarget<E extends PathfinderMob> extends ExtendedBehaviour<E> {
    protected SquareRadius radius = new SquareRadius(10, 7);
    protected BiFunction<E, Vec3, Float> speedModifier = (entity, targetPos) -> 1.0F;

    public SetRandomWalkTarget<E> setRadius(double radius) {
        return setRadius(radius, radius);
    }

    public SetRandomWalkTarget<E> setRadius(double xz, double y) {
        this.radius = new SquareRadius(xz, y);
        return this;
    }

    public SetRandomWalkTarget<E> speedModifier(float modifier) {
        return speedModifier((entity, targetPos) -> modifier);
    }

    public SetRandomWalkTarget<E> speedModifier(BiFunction<E, Vec3, Float> function) {
        this.speedModifier = function;
        return this;
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return List.of();
    }
}
